/*
 * Supplies two byte arrays on request: a key and an iv.
 */
package unnamed;

public interface KeyIvProvider {
    byte[] getKey();

    byte[] getIv();
}
