/*
 * Refreshes a toolbar menu's items on request.
 */
package unnamed;

/**
 * Refreshes a toolbar menu's items.
 */
public interface MenuController {
    void refresh();
}
