package unnamed;

// The input of a fragment parse and the tokeniser state it starts in. jsoup's tokeniser reads the
// input and starts in the same state, which it picks from the same context tag.
public class HtmlLexer {
    public final String input;
    /**
     * Starts in Data unless transition sets another state.
     */
    public TokenState state = TokenState.Data;

    public HtmlLexer(String input) {
        this.input = input;
    }

    public void transition(TokenState state) {
        this.state = state;
    }
}
