package unnamed;

public class DecodeHelper {
    // Which data sources may be stored as they are.
    public final Matcher strategy;

    public DecodeHelper(Matcher strategy) {
        this.strategy = strategy;
    }
}
