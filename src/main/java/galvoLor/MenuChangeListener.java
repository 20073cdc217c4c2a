package galvoLor;

/**
 * Told when the menus have changed.
 */
public interface MenuChangeListener {
    void menusChanged();
}
