package unnamed;

public interface Measurable {
    int compareLength(long j);

    long getOffset(int i);

    int getVersion();
}
