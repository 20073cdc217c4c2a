/*
 * Implements Facade by forwarding every call, with its arguments unchanged, to one of four
 * controllers: a panel, a track, a parameter and a project controller. The facade adds no logic,
 * state changes or checks of its own, so each method's behaviour is whatever its controller does.
 * The no-argument constructor creates fresh instances of all four controllers. The four-argument
 * constructor accepts existing instances instead, which lets callers share controllers or
 * substitute their own. Only the project controller also serves the two setting methods, including
 * getSetting, the one method that returns a value.
 */
package welbeVo;

import o0o002C239B70.O0o002C22F957;
import o0o002C239B70.O0o002C22FE18;
import o0o002C239B70.O0o002C230351;
import o0o002C239B70.O0o002C236ED0;

import o0o002C239BA6.Facade;

public class DeviceFacade implements Facade {

    /**
     * Each controller is fixed at construction; all calls for its group of methods go to this one
     * instance.
     */
    private final O0o002C236ED0 panelController;
    private final O0o002C22FE18 trackController;
    private final O0o002C230351 parameterController;
    private final O0o002C22F957 projectController;

    /**
     * Creates a new instance of each controller, so two facades built this way share no controller
     * state.
     */
    public DeviceFacade() {
        this(
                new O0o002C236ED0(),
                new O0o002C22FE18(),
                new O0o002C230351(),
                new O0o002C22F957()
        );
    }

    /**
     * References are stored as given, with no null check; a null controller shows up as a
     * NullPointerException only when a method that delegates to it is called.
     */
    public DeviceFacade(
            O0o002C236ED0 panelController,
            O0o002C22FE18 trackController,
            O0o002C230351 parameterController,
            O0o002C22F957 projectController) {
        this.panelController = panelController;
        this.trackController = trackController;
        this.parameterController = parameterController;
        this.projectController = projectController;
    }

    @Override
    public void o0o002C230815(String controlName, int controlId, int value) {
        // Panel calls pass the control name, ID and value straight through.
        panelController.o0o002C236EC9(controlName, controlId, value);
    }

    @Override
    public void o0o002C230816(int indicatorId, int value) {
        panelController.o0o002C236ECF(indicatorId, value);
    }

    @Override
    public void o0o002C230817(int centerId) {
        // Track methods forward to the track controller; only this first one takes an argument.
        trackController.o0o002C22FB26(centerId);
    }

    @Override
    public void o0o002C230818() {
        trackController.o0o002C22FB45();
    }

    @Override
    public void o0o002C230819() {
        trackController.o0o002C22FC91();
    }

    @Override
    public void o0o002C23081A() {
        trackController.o0o002C22FDE7();
    }

    @Override
    public void o0o002C23081B() {
        trackController.o0o002C22FE17();
    }

    @Override
    public void o0o002C23081C() {
        parameterController.o0o002C230234();
    }

    @Override
    public void o0o002C23081D(int controlId, boolean deltaMode, long timeoutMs) {
        // The ID, delta flag and timeout in milliseconds are passed through as given; any range
        // rules are the parameter controller's.
        parameterController.o0o002C230332(controlId, deltaMode, timeoutMs);
    }

    @Override
    public void o0o002C23081E(int faderControlId, double scale) {
        parameterController.o0o002C230350(faderControlId, scale);
    }

    @Override
    public void o0o002C23081F(int direction) {
        // The remaining methods all go to the project controller.
        projectController.o0o002C22EC1E(direction);
    }

    @Override
    public void o0o002C230820() {
        projectController.o0o002C22EC3C();
    }

    @Override
    public void o0o002C230821() {
        projectController.o0o002C22EC5A();
    }

    @Override
    public void o0o002C230822() {
        projectController.o0o002C22F096();
    }

    @Override
    public void o0o002C230823(String newValue) {
        projectController.o0o002C22F0BB(newValue);
    }

    @Override
    public void o0o002C230824(String title) {
        projectController.o0o002C22F5C4(title);
    }

    @Override
    public void o0o002C230825(boolean fullscreen) {
        projectController.o0o002C22F5C6(fullscreen);
    }

    @Override
    public void o0o002C230826() {
        projectController.o0o002C22F5D1();
    }

    @Override
    public void o0o002C230827(String name) {
        projectController.o0o002C22F5E0(name);
    }

    @Override
    public void o0o002C230828(int mode) {
        projectController.o0o002C22F739(mode);
    }

    @Override
    public String getSetting(String query) {
        // Returns exactly what the project controller returns for the query, including null if it
        // returns null.
        return projectController.getSetting(query);
    }

    @Override
    public void setSetting(String action, String selector) {
        projectController.setSetting(action, selector);
    }
}
