package galvoLor;

/**
 * Told when the menus have changed.
 */
public interface O0o002C234C52 {
    void o0o002C234C51();
}
