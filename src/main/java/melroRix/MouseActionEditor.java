/*
 * Edits a mouse-action macro element in two alternative panels. Panel 0 sets a button, a target
 * point or the current cursor, and a repeat count. Panel 1 sets a button and one of two mode
 * buttons. The constructor loads these fields from an existing element. The base class then calls
 * onPanelSelected, which builds each panel once and reports validity through updateState.
 * createElement turns whichever mode is active back into a MacroGroupElement.
 */
package melroRix;

import java.util.Optional;

import com.tourbox.model.AtomEvent;
import com.tourbox.model.MacroGroupElement;
import com.tourbox.model.Operator;

import o0o002C22BDA5.O0o002C22BDA6;

import ralbeDor.Layouts;
import ralbeDor.Ui;
import ralbeDor.Messages;
import ralbeDor.O0o002C2382E7;

import o0o002C239BA5.O0o002C235AD2;
import o0o002C239BA5.O0o002C238F2D;
import o0o002C239BA5.O0o002C238F6F;
import o0o002C239BA5.O0o002C2394B1;
import o0o002C239BA5.O0o002C239866;

import o0o002C239BAC.ClickAdapter;
import o0o002C239BAC.Colors;

import o0o002C239BAF.Container;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;

/**
 * The fields are shared by both panels' widgets, and createElement reads them, so edits made in
 * the other panel survive a switch between the two.
 */
public class MouseActionEditor extends ActionEditorBase {
	private Container firstPanel;
	private Container secondPanel;
	private O0o002C239866 pointPicker;
	private O0o002C2394B1 repeatSpinner;
	private O0o002C238F2D[] modeButtons = new O0o002C238F2D[2];
	private int selectedMode;
	private byte keyMask;
	private int keyNature = 33554433;
	private byte secondMask;
	private int secondNature = 33554433;
	private int repeatCount;
	private int minRepeat = 1;
	private int maxRepeat = 99;
	private Point mousePoint;
	private boolean atCursor;
	
	public MouseActionEditor(Container parent, MacroGroupElement initElement, MacroElementDialog.ValidityListener changeListener) {
		super(parent, changeListener);
		
		// Field initializers run before this body, so repeatCount starts at minRepeat, which is 1,
		// even when the element below is not loaded.
		repeatCount = minRepeat;
		
		// Only a mouseaction whose natureKey matches one of these four values is loaded. Any other
		// element leaves the defaults: no point, atCursor false, repeat 1.
		if (initElement.operator == Operator.mouseaction &&
				initElement.keyEvent != null &&
				(O0o002C22BDA6.o0o002C22BDC8(initElement.keyEvent.natureKey, 33554433) ||
						O0o002C22BDA6.o0o002C22BDC8(initElement.keyEvent.natureKey, 33554434) ||
						O0o002C22BDA6.o0o002C22BDC8(initElement.keyEvent.natureKey, 33554435) ||
						O0o002C22BDA6.o0o002C22BDC8(initElement.keyEvent.natureKey, 33554438)))
		{
			// downUpFlag 0 is edited in the first panel; 1 and 2 pick a mode button in the second
			mode = O0o002C22BDA6.o0o002C22BDC8(initElement.downUpFlag, 0) ? 0 : 1; 
			selectedMode = O0o002C22BDA6.o0o002C22BDC8(initElement.downUpFlag, 2) ? 1 : 0;
			
			if (O0o002C22BDA6.o0o002C22BDC8(initElement.downUpFlag, 0)) {
				if (initElement.repeatTimes != null) {
					repeatCount = initElement.repeatTimes;
				}
				
				keyMask = initElement.keyEvent.mask;
				keyNature = initElement.keyEvent.natureKey;
				// A stored null point means the action happens at the cursor, which mirrors
				// createElement writing null when atCursor is set.
				atCursor = (initElement.mousePoint == null);
				
				if (initElement.mousePoint != null) {
					mousePoint = new Point(initElement.mousePoint.x, initElement.mousePoint.y);
				}
			} else {
				// When the else branch runs, keyEvent is already known to be non-null from the
				// outer condition.
				if (initElement.keyEvent != null) {
					secondMask = initElement.keyEvent.mask;
					secondNature = initElement.keyEvent.natureKey;
				}
			}
		}
	}

	@Override
	protected void onPanelSelected(Container panel, final int index) {
		// Each panel is built only on its first selection. Later selections reuse the widgets,
		// which keep what the user has already entered.
		if (O0o002C22BDA6.o0o002C22BDC8(index, 0)) {
			if (firstPanel == null) {
				firstPanel = panel;
				buildFirstPanel(firstPanel);
			}
		} else if (O0o002C22BDA6.o0o002C22BDC8(index, 1)) {
			if (secondPanel == null) {
				secondPanel = panel;
				buildSecondPanel(secondPanel);
			}
		}
		
		updateState();
		
		// Focus is set after a 50 ms delay rather than at once. On index 0 the first panel has
		// already been built above, so pointPicker is not null.
		Display.getDefault().timerExec(50, new Runnable() {
			@Override
			public void run() {
				if (O0o002C22BDA6.o0o002C22BDC8(index, 0)) {
					pointPicker.setFocus();
				}
			}
		});
	}

	@Override
	protected MacroGroupElement createElement() {
		MacroGroupElement result = new MacroGroupElement();
		
		result.operator = Operator.mouseaction;
		
		// Mode 0 writes point, repeat and flag 0. With atCursor set, mousePoint is dropped even if
		// one was picked.
		if (O0o002C22BDA6.o0o002C22BDC8(mode, 0)) {
			result.keyEvent = new AtomEvent(keyMask, keyNature);
			result.mousePoint = atCursor ? null : mousePoint;
			result.repeatTimes = repeatCount;
			result.downUpFlag = 0;
		} else {
			result.keyEvent = new AtomEvent(secondMask, secondNature);
			// This is the inverse of the constructor's selectedMode mapping: button 0 gives flag 1
			// and button 1 gives flag 2.
			result.downUpFlag = O0o002C22BDA6.o0o002C22BDC8(selectedMode, 0) ? 1 : 2;
		}
		
		return result;
	}
	
	private void buildFirstPanel(Container panel) {
		GridLayout layout = Layouts.createGridLayout();
		layout.verticalSpacing = Ui.dp(10);
		panel.setLayout(layout);
		
		addLabel(panel, Messages.get("id2079") + " ", 0);
		
		O0o002C235AD2.O0o002C235AD4 keyOptions = new O0o002C235AD2.O0o002C235AD4();
		keyOptions.o0o002C2359DC = false;
		// The button picker in this panel is offered the same four nature values that the
		// constructor accepts.
		keyOptions.o0o002C2359DF = new int[] {33554433, 33554434, 33554435, 33554438};
		O0o002C235AD2 keyPicker = new O0o002C235AD2(panel, keyOptions, SWT.NONE);
		keyPicker.setLayoutData(createLayoutData());
		keyPicker.o0o002C2359F6(keyMask, keyNature);
		keyPicker.o0o002C2359EB(new O0o002C2382E7() {
			@Override
			public void o0o002C2382E6(String name, byte mask, int nature) {
				// Only the fields are updated here with no updateState call, since validity does
				// not depend on the chosen button.
				keyMask = mask;
				keyNature = nature;
			}
		});
		
		addLabel(panel, Messages.get("id2296") + " ", Ui.dp(15));
		
		buildPointPanel(panel);
		
		addLabel(panel, Messages.get("id2288") + " ", Ui.dp(15));
		
		buildRepeatPanel(panel);
	}
	
	private void buildPointPanel(Container panel) {
		O0o002C239866.O0o002C239868 options = new O0o002C239866.O0o002C239868();
		// The picker starts from the loaded point, which is null for new or at-cursor elements.
		options.o0o002C239863 = mousePoint;
		options.o0o002C239862 = !atCursor;
		pointPicker = new O0o002C239866(panel, options, SWT.NONE);
		pointPicker.setLayoutData(createLayoutData());
		pointPicker.o0o002C239865(new O0o002C239866.O0o002C239867() {
			@Override
			public void o0o002C239864(Point pointOnMonitor) {
				mousePoint = pointOnMonitor;
				updateState();
			}
		});
		
		addCaption(panel, Messages.get("id3143") + " ", 0);
		
		O0o002C238F6F.O0o002C238F74 checkOptions = new O0o002C238F6F.O0o002C238F74();
		checkOptions.text = Messages.get("id2104") + " ";
		checkOptions.color = Colors.CHECK_TEXT;
		// The initial checkbox state follows atCursor, and checking it disables the point picker.
		checkOptions.o0o002C238F58 = atCursor ? 3 : 1;
		O0o002C238F6F checkBox = new O0o002C238F6F(panel, checkOptions, SWT.NONE);
		checkBox.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		checkBox.o0o002C238F65(new O0o002C238F6F.O0o002C238F70() {
			@Override
			public void o0o002C238F61(boolean isChecked) {
				// Checking the box makes the panel valid even with no point picked. Unchecking it
				// with mousePoint still null makes it invalid.
				atCursor = isChecked;
				pointPicker.setEnabled(!atCursor);
				updateState();
			}
		});
	}
	
	private void buildRepeatPanel(Container panel) {
		O0o002C2394B1.O0o002C2394B3 options = new O0o002C2394B1.O0o002C2394B3();
		options.o0o002C2394A2 = repeatCount;
		options.o0o002C2394A6 = minRepeat;
		options.o0o002C2394A5 = maxRepeat;
		repeatSpinner = new O0o002C2394B1(panel, options, SWT.NONE);
		repeatSpinner.setLayoutData(createLayoutData());
		repeatSpinner.o0o002C2394AE(new O0o002C2394B1.O0o002C2394B2() {
			@Override
			public void o0o002C2394AA(Double value) {
				// A cleared spinner gives null, which maps to 0 and falls below minRepeat, so the
				// panel is reported invalid. A value such as 3.7 truncates to 3.
				repeatCount = Optional.ofNullable(value).map(Double::intValue).orElse(0);
				updateState();
			}
		});
		
		addCaption(panel, Messages.get("id2076"), SWT.NONE);
	}
	
	private void buildSecondPanel(Container panel) {
		GridLayout layout = Layouts.createGridLayout();
		layout.verticalSpacing = Ui.dp(10);
		panel.setLayout(layout);

		addLabel(panel, Messages.get("id3122") + " ", 0);

		// The three columns hold the button picker and the two mode buttons side by side.
		layout = Layouts.createGridLayout(3, false);
		layout.horizontalSpacing = Ui.dp(10);
		Container subPanel = new Container(panel, SWT.NONE);
		subPanel.setLayout(layout);
		subPanel.setLayoutData(createLayoutData());
		
		O0o002C235AD2.O0o002C235AD4 keyOptions = new O0o002C235AD2.O0o002C235AD4();
		keyOptions.o0o002C2359DD = false;
		keyOptions.o0o002C2359DC = false;
		keyOptions.o0o002C2359DF = new int[] {33554433, 33554435, 33554434};
		O0o002C235AD2 secondKeyPicker = new O0o002C235AD2(subPanel, keyOptions, SWT.NONE);
		secondKeyPicker.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		secondKeyPicker.o0o002C2359F6(secondMask, secondNature);
		secondKeyPicker.o0o002C2359EB(new O0o002C2382E7() {
			@Override
			public void o0o002C2382E6(String name, byte mask, int nature) {
				secondMask = mask;
				secondNature = nature;
			}
		});

		addModeButton(subPanel, Messages.get("id3136"), 0);
		addModeButton(subPanel, Messages.get("id3137"), 1);
	}
	
	private void addModeButton(Container panel, String text, final int index) {
		// The array has two slots, so index must be 0 or 1. The button matching the loaded
		// selectedMode starts selected.
		O0o002C238F2D button = createModeButton(panel, text, O0o002C22BDA6.o0o002C22BDC8(index, selectedMode));
		modeButtons[index] = button;

		button.addMouseListener(new ClickAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// Clicking the already-selected button does nothing. Otherwise the old button is
				// cleared before selectedMode moves, so exactly one button stays selected.
				if (O0o002C22BDA6.o0o002C22BDC8(index, selectedMode)) {
					return;
				}
				
				modeButtons[selectedMode].o0o002C2382E9(false);
				modeButtons[index].o0o002C2382E9(true);
				selectedMode = index;
			}
		});
	}
	
	/**
	 * Nothing is reported without a listener. Panel 0 is valid only when a point exists or
	 * atCursor is set and repeatCount is checked against minRepeat and maxRepeat. Panel 1 is
	 * always valid.
	 */
	private void updateState() {
		if (changeListener != null) {
			boolean firstCorrect = O0o002C22BDA6.o0o002C22BDC8(mode, 0) && (atCursor || mousePoint != null) &&
					O0o002C22BDA6.o0o002C22BDC6(repeatCount, minRepeat) && O0o002C22BDA6.o0o002C22BDC7(repeatCount, maxRepeat);
			boolean secondCorrect = O0o002C22BDA6.o0o002C22BDC8(mode, 1);
			
			changeListener.validityChanged(firstCorrect || secondCorrect);
		}
	}
}
