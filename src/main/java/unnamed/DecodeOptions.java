package unnamed;

public class DecodeOptions {
    // One of ImageDecoder's ALLOCATOR_ values.
    public int allocator;

    public DecodeOptions(int allocator) {
        this.allocator = allocator;
    }
}
