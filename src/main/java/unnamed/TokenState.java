/*
 * Lists five tokenizer states; the enum attaches no behaviour to them.
 */
package unnamed;

public enum TokenState {
    Data, Rcdata, Rawtext, ScriptData, PLAINTEXT
}
