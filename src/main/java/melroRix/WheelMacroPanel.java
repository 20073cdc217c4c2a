/*
 * Edits one wheel step of a macro in a dialog: a sleep value, a choice of axis and direction, and
 * a fixed-point delta. The constructor splits the wheel's signed per-axis delta into a magnitude
 * and one of four axis indices. The fields below write edits into these members, and each edit
 * re-runs updateOkState. When OK is pressed with a listener set, the members are written back into
 * the same MacroGroupWheel instance and handed to the listener. In recording mode the axis and
 * delta widgets are disabled and only sleep is written back.
 */
package melroRix;

import com.tourbox.model.MacroGroupWheel;

import java.util.ArrayList;

import o0o002C22BDA5.O0o002C22BDA6;

import ralbeDor.Layouts;
import ralbeDor.Ui;
import ralbeDor.Messages;

import o0o002C239BA5.DialogBase;
import o0o002C239BA5.DialogButton;
import o0o002C239BA5.O0o002C2394B1;
import o0o002C239BA5.O0o002C2395A7;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class WheelMacroPanel extends DialogBase {

    /**
     * Lower and upper bounds shared by the sleep and delta fields and by the OK check.
     */
    private int minValue = 0;
    private int maxValue = 100000;


    /** Presentation state */

    private MacroGroupWheel wheel;
    private boolean recording;
    /**
     * -1 marks no delta; it is below minValue, so it keeps OK disabled unless recording.
     */
    private double fixedPtDelta = -1.0;
    // 0/1: axis 1 negative/positive, 2/3: axis 2 negative/positive
    private int axisIndex = 0;
    /**
     * -1 marks no sleep value; it is the default and is also set when the sleep field reports
     * null.
     */
    private int sleep = -1;
    private WheelListener listener;

    public WheelMacroPanel(Shell parent, MacroGroupWheel wheel) {
        super(parent);

        // A null wheel gets a fresh instance, and every presentation field keeps its default.
        this.wheel = wheel == null ? new MacroGroupWheel() : wheel;
        if (wheel != null) {
            this.recording = wheel.isRecording;

            if (!this.recording) {
                if (wheel.fixedPtDeltaAxis1 != null) {
                    this.fixedPtDelta = O0o002C22BDA6.o0o002C22BDC3(wheel.fixedPtDeltaAxis1);
                    // The sign survives only in axisIndex: a negative axis 1 delta selects 0, and
                    // any other value selects 1.
                    this.axisIndex = wheel.fixedPtDeltaAxis1 < 0 ?
                            0 : 1;
                }

                // Runs after the axis 1 branch, so when both axes hold a delta, axis 2 decides
                // fixedPtDelta and axisIndex; for example, axis1 -3 and axis2 4 give axisIndex 3.
                if (wheel.fixedPtDeltaAxis2 != null) {
                    this.fixedPtDelta = O0o002C22BDA6.o0o002C22BDC3(wheel.fixedPtDeltaAxis2);
                    this.axisIndex = wheel.fixedPtDeltaAxis2 < 0 ?
                            2 : 3;
                }
            }

            // Copied even in recording mode, since sleep stays editable there.
            this.sleep = wheel.sleep;
        }

        setWidth(Ui.dp(550));
    }

    @Override
    protected void createContent(Container container) {
        GridLayout layout = Layouts.createGridLayout();
        layout.marginWidth = Ui.dp(30);
        layout.marginTop = Ui.dp(30);
        layout.marginBottom = Ui.dp(20);
        layout.verticalSpacing = Ui.dp(10);
        container.setLayout(layout);

        Ui.addLabel(container, Messages.get("id2077") + " ", 0);
        createSleepField(container);

        Ui.addLabel(container, Messages.get("id3157") + " ",
                Ui.dp(15));
        createAxisField(container);

        Ui.addLabel(container, Messages.get("id3158") + " ",
                Ui.dp(15));
        createDeltaField(container);

        GridData containerLayout = new GridData(GridData.FILL_HORIZONTAL);
        containerLayout.verticalIndent = Ui.dp(15);
        Container buttonsContainer = new Container(container, SWT.NONE);
        buttonsContainer.setLayoutData(containerLayout);

        // The handler changes wheel only when a listener is set, and it always returns true.
        setHandlers(null, new DialogButton.Handler() {

            @Override
            public boolean pressed() {
                if (listener != null) {
                    if (!recording) {
                        // convert; the step moves one axis, so the other axis's values are cleared
                        wheel.fixedPtDeltaAxis1 = wheel.fixedPtDeltaAxis2 = null;
                        // The integer values are zeroed too, so the axis that is not selected
                        // keeps no stale value.
                        wheel.winAxis1 = wheel.winAxis2 = 0;
                        if (O0o002C22BDA6.o0o002C22BDC8(axisIndex, 0)
                                || O0o002C22BDA6.o0o002C22BDC8(axisIndex, 1)) {
                            // Indices 0 and 2 negate the magnitude, restoring the sign that the
                            // constructor split off.
                            wheel.fixedPtDeltaAxis1 = O0o002C22BDA6.o0o002C22BDC8(axisIndex, 0) ?
                                    -1 * fixedPtDelta : fixedPtDelta;
                            // For example, fixedPtDelta 2.5 with axisIndex 0 gives -2.5, which
                            // Math.round turns into -2 because halves round up; toIntExact throws
                            // ArithmeticException only for results beyond int range.
                            wheel.winAxis1 = Math.toIntExact(Math.round(wheel.fixedPtDeltaAxis1));
                        }
                        if (O0o002C22BDA6.o0o002C22BDC8(axisIndex, 2)
                                || O0o002C22BDA6.o0o002C22BDC8(axisIndex, 3)) {
                            wheel.fixedPtDeltaAxis2 = O0o002C22BDA6.o0o002C22BDC8(axisIndex, 2) ?
                                    -1 * fixedPtDelta : fixedPtDelta;
                            wheel.winAxis2 = Math.toIntExact(Math.round(wheel.fixedPtDeltaAxis2));
                        }
                    }

                    // Written in both modes, so a recording step keeps its captured axes and
                    // deltas but takes the edited sleep.
                    wheel.sleep = sleep;
                    listener.onWheelChanged(wheel);
                }

                return true;
            }
        });
        createButtons(buttonsContainer);

        // Checks the initial values once the buttons exist; for example, a null wheel leaves
        // fixedPtDelta at -1, so OK starts disabled.
        updateOkState();
    }

    public void setListener(WheelListener listener) {
        this.listener = listener;
    }

    private void createSleepField(Container container) {
        // define field data
        O0o002C2394B1.O0o002C2394B3 field =
                new O0o002C2394B1.O0o002C2394B3();
        field.o0o002C2394A2 = sleep;
        field.o0o002C2394A6 = minValue;
        field.o0o002C2394A5 = maxValue;
        field.o0o002C2394A7 = "ms";
        // create field
        GridData layoutData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        layoutData.heightHint = Ui.dp(30);
        O0o002C2394B1 sleepField = new O0o002C2394B1(container, field, 0);
        sleepField.setLayoutData(layoutData);
        // listening
        sleepField.o0o002C2394AE(new O0o002C2394B1.O0o002C2394B2() {
            @Override
            public void o0o002C2394AA(Double val) {
                // Fractions are truncated by intValue, so 12.9 becomes 12; a cleared field maps
                // back to -1.
                sleep = val == null ? -1  : val.intValue();
                updateOkState();
            }
        });
        // force focus at start
        Display.getDefault().timerExec(50, new Runnable() {

            @Override
            public void run() {
                if (sleepField != null && !sleepField.isDisposed()){
                    sleepField.setFocus();
                }
            }
        });
    }

    private void createAxisField(Container container) {
        GridData layoutData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        layoutData.heightHint = Ui.dp(30);
        // define field data
        O0o002C2395A7.O0o002C2395A9 field =
                new O0o002C2395A7.O0o002C2395A9();
        // Entry order must follow the axisIndex encoding, 0 to 3, because the selected position is
        // stored directly as axisIndex.
        field.o0o002C239581 = new ArrayList<String>() {{
            add(Messages.get("id1711"));
            add(Messages.get("id1712"));
            add(Messages.get("id1713"));
            add(Messages.get("id1714"));
        }};
        field.o0o002C23957B = axisIndex;
        // create field
        O0o002C2395A7 combo = new O0o002C2395A7(container, field, 0);
        combo.setLayoutData(layoutData);
        // listening
        combo.o0o002C2395A4(new O0o002C2395A7.O0o002C2395A8() {
            @Override
            public void o0o002C239582(int val) {
                // When o0o002C22BDC8 holds for the current index and val, the index and the OK
                // state are left alone.
                if (O0o002C22BDA6.o0o002C22BDC8(axisIndex, val))
                    return;

                axisIndex = val;
                updateOkState();
            }
        });
        // Disabled in recording mode, where pressed never reads axisIndex.
        if (recording) combo.setEnabled(false);

    }

    private void createDeltaField(Container container) {
        // define field data
        O0o002C2394B1.O0o002C2394B3 field =
                new O0o002C2394B1.O0o002C2394B3();
        field.o0o002C2394A2 = fixedPtDelta;
        field.o0o002C2394A6 = minValue;
        field.o0o002C2394A5 = maxValue;
        // Decimal places follow allowsFractions(): 2 when it holds, otherwise 0.
        field.decimals= allowsFractions() ? 2 : 0;
        // create field
        GridData layoutData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        layoutData.heightHint = Ui.dp(30);
        O0o002C2394B1 deltaField = new O0o002C2394B1(container, field, 0);
        deltaField.setLayoutData(layoutData);
        // listening
        deltaField.o0o002C2394AE(new O0o002C2394B1.O0o002C2394B2() {
            @Override
            public void o0o002C2394AA(Double val) {
                // Unlike sleep, the value is kept as a double; a cleared field resets it to -1,
                // which disables OK outside recording.
                fixedPtDelta = val == null ? -1 : val;
                updateOkState();
            }
        });
        if (recording) deltaField.setEnabled(false);
    }

    private void updateOkState() {
        // In every mode, sleep must pass both o0o002C22BDC6 and o0o002C22BDC7 against the bounds;
        // the delta range check is skipped while recording, since that value is not written back.
        setOkEnabled(
                O0o002C22BDA6.o0o002C22BDC6(sleep, minValue) && O0o002C22BDA6.o0o002C22BDC7(sleep, maxValue)
                && (recording || fixedPtDelta >= minValue && fixedPtDelta <= maxValue));
    }

    /**
     * Receives the edited wheel, which is the same instance given to the constructor when that was
     * non-null.
     */
    public interface WheelListener {
        void onWheelChanged(MacroGroupWheel wheel);
    }
}
