package unnamed;

public interface Parser {
}
