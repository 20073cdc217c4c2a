package o0o002C239B85;

/**
 * Anchor of the program's images: they are loaded relative to this class's package.
 */
public class ImageRef {
}
