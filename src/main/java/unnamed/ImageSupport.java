package unnamed;

// Packs the support flags into one int, as a renderer reports them.
public class ImageSupport {
    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareSupport) {
        // Example: 4, 2, 1, 1 gives 4|16|32|64 = 116.
        return formatSupport | adaptiveSupport << 3 | tunnelingSupport << 5 | hardwareSupport << 6;
    }
}
