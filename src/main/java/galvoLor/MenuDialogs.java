package galvoLor;

import com.tourbox.model.TourMenu;

/**
 * Holder of the target that the menu dialog hands its result to.
 */
public class MenuDialogs {

    /**
     * Takes a new menu or hears of a changed one.
     */
    public interface Target {
        /** Adds the menu; false when it is refused (the dialog then stays open). */
        boolean acceptMenu(TourMenu menu);

        /** The menu was changed in place. */
        void menuChanged(TourMenu menu);
    }
}
