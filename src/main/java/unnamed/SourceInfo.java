/*
 * Empty class with no members, used as the return type of Source.getSource.
 */
package unnamed;

public class SourceInfo {
}
