/*
 * Holds one shared TypefaceCreator as the implementation, created when the class loads.
 */
package unnamed;

public class TypefaceHelper {
    public static final TypefaceCompatBase impl = new TypefaceCreator();
}
