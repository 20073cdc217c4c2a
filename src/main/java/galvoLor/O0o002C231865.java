package galvoLor;

import com.tourbox.model.TourMenu;

/**
 * Holder of the target that the menu dialog hands its result to.
 */
public class O0o002C231865 {

    /**
     * Takes a new menu or hears of a changed one.
     */
    public interface O0o002C231866 {
        /** Adds the menu; false when it is refused (the dialog then stays open). */
        boolean o0o002C23158A(TourMenu menu);

        /** The menu was changed in place. */
        void o0o002C23158B(TourMenu menu);
    }
}
