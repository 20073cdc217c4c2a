/*
 * Provides a modal window where the user names a new preset table and picks its type from a list
 * of rows, plus public methods that add tables by type and name without the window. The
 * constructor fills entries, and createShell, o0o002C23655E or showNewPreset then build the
 * widgets through createTitlePart and createBody, which turns entries into rowPanels. Rows, the
 * name field and the confirm button share rowPanels and nameField, and confirming passes each
 * selected row to tryAddTable. findAndAddTable takes the first id not in TableIds.used and has
 * saveTableFile write the type's template to a .tb file inside a TBDB transaction. The callback
 * receives each file and refreshes afterwards.
 */
package ralbeDor;

import com.tourbox.model.SubPlungInfo;
import com.tourbox.model.TBDB;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o0o002C22BDA5.O0o002C22BDA6;

import o0o002C239B85.ImageRef;

import o0o002C239BA5.TextFields;
import o0o002C239BA5.O0o002C236C00;
import o0o002C239BA5.MessagePopup;

import o0o002C239BAC.ClickAdapter;
import o0o002C239BAC.Platform;
import o0o002C239BAC.Globals;
import o0o002C239BAC.Colors;
import o0o002C239BAC.O0o002C234CF1;
import o0o002C239BAC.Languages;
import o0o002C239BAC.TableIds;

import o0o002C239BAF.Container;
import o0o002C239BAF.PaintHandler;
import o0o002C239BAF.Label;
import o0o002C239BAF.O0o002C233782;

import o0o002C239BB4.PresetTypes;
import o0o002C239BB4.PresetPlugin;

import beldaTix.O0o002C230A52;
import beldaTix.Texts;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.jface.bindings.keys.KeySequence;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.SWTKeySupport;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PresetTableWindow extends O0o002C23666E {

	private static Logger LOG = LogManager.getLogger(PresetTableWindow.class);

	/**
	 * Receives each created table file, supplies the shell and PresetList, and is refreshed after
	 * additions; when null, the error popups guarded by it and all file writing in saveTableFile
	 * are skipped.
	 */
	private O0o002C233B89 callback;
	Display display;
	/**
	 * Holds the type of the last selected row that confirmSelection handled, read from that row's
	 * "type" data.
	 */
	private int selectedType = -1;
	private Text nameField;
	private Container cardPanel = null;
	/**
	 * One shared instance, so the deferred centering in setupNameField can change its margins
	 * after the card has been laid out.
	 */
	private GridLayout cardLayout = new GridLayout(1, true);
	/**
	 * Set through setPresetName before a shell is built; setupNameField puts it into the name
	 * field, and o0o002C23655E checks it to decide whether to hide the shell.
	 */
	private String presetName = "";

	/**
	 * Create the application window.
	 */
	public PresetTableWindow(O0o002C233B89 callback) {
		// With this constructor entries stays empty and display is not set, so fillRows would
		// build no rows.
		super(null);
		this.callback = callback;
	}

	/**
	 * Fills entries in display order; a type shows up only when its platform or feature flag is
	 * set, so the row count differs per installation.
	 */
	public PresetTableWindow(O0o002C233B89 callback, Display display) {
		super(display);
		this.callback = callback;
		this.display = display;

		entries.clear();
		// The first row starts selected, so a confirm with no click adds this type.
		entries.add(new TypeRow(Messages.get("id2013"), PresetTypes.TYPE_36, true));
		entries.add(new TypeRow(Messages.get("id3367"), PresetTypes.TYPE_35, false));
		if (O0o002C234CF1.o0o002C234C6E){
			entries.add(new TypeRow(Messages.get("id4128"), PresetTypes.TYPE_50, false));
		}
		entries.add(new TypeRow(Messages.get("id1421"), PresetTypes.TYPE_64, false));
		entries.add(new TypeRow(Messages.get("id3370"), PresetTypes.TYPE_39, false));
		entries.add(new TypeRow(Messages.get("id3371"), PresetTypes.TYPE_40, false));
		entries.add(new TypeRow(Messages.get("id3372"), PresetTypes.TYPE_42, false));
		entries.add(new TypeRow(Messages.get("id3373"), PresetTypes.TYPE_43, false));
		entries.add(new TypeRow(Messages.get("id3375"), PresetTypes.TYPE_41, false));
		if (Platform.IS_MAC)
			entries.add(new TypeRow(Messages.get("id3377"), PresetTypes.TYPE_38, false));
		// Both branches use the same label and differ only in the preset type stored for the row.
		if (O0o002C234CF1.o0o002C234C6B || O0o002C234CF1.o0o002C234C6C)
			entries.add(new TypeRow(Messages.get("id3379"), PresetTypes.TYPE_55, false));
		else
			entries.add(new TypeRow(Messages.get("id3379"), PresetTypes.TYPE_46, false));
		entries.add(new TypeRow(Messages.get("id3382"), PresetTypes.TYPE_47, false));
		entries.add(new TypeRow(Messages.get("id3383"), PresetTypes.TYPE_48, false));
		if (Platform.IS_WINDOWS) {
			entries.add(new TypeRow(Messages.get("id3374"), PresetTypes.TYPE_44, false));
			entries.add(new TypeRow(Messages.get("id3385"), PresetTypes.SAI, false));
		}
		entries.add(new TypeRow(Messages.get("id3387"), PresetTypes.TYPE_54, false));
		entries.add(new TypeRow(Messages.get("id4368"), PresetTypes.TYPE_67, false));
		if (Platform.IS_WINDOWS && O0o002C234CF1.siemensNx)
			entries.add(new TypeRow(Messages.get("id4690"), PresetTypes.SIEMENS_NX, false));
		// Needs Windows, the o0o002C234C75 flag and a passing o0o002C22BDC8 check of the UI
		// language against ZH_CN.
		if (Platform.IS_WINDOWS && O0o002C234CF1.o0o002C234C75 && O0o002C22BDA6.o0o002C22BDC8(Globals.settings.uiLanguage, Languages.ZH_CN))
			entries.add(new TypeRow(Messages.get("id4702"), PresetTypes.TYPE_69, false));
		if (O0o002C234CF1.o0o002C234C76)
			entries.add(new TypeRow(Messages.get("id4700"), PresetTypes.TYPE_70, false));
		if (O0o002C234CF1.o0o002C234C79)
			entries.add(new TypeRow(Messages.get("id4837"), PresetTypes.TYPE_71, false));
	}

	/**
	 * Create contents of the application window.
	 * 
	 * @param parent
	 */
	private void createContent(Container parent) {
		// Stacks the content vertically: banner, a title card, the name card, the help link row,
		// the divider and the scrolling type list; the button bar goes on parent rather than in
		// this stack.
		Container container_c = new Container(parent, 8388612);
		GridData gd = new GridData(GridData.FILL_BOTH);
		container_c.setLayoutData(gd);
		GridLayout layout = Layouts.createGridLayout();
		layout.verticalSpacing = 1;
		layout.marginWidth = Ui.dp(20);
		container_c.setLayout(layout);

		// top banner
		createTopBanner(container_c);

		// card panel with title label
		Container cardPanel1 = new Container(container_c, 0);
		GridData cardPanel1_gd = new GridData(GridData.FILL_HORIZONTAL);
		// Every section height is a fraction of the shell height o0o002C2364AB; at a height of
		// 1200 this card gets 100 px, the banner 75 px and the name card 66 px.
		cardPanel1_gd.heightHint = (int) (o0o002C2364AB * 0.083333333f);
		cardPanel1.setLayoutData(cardPanel1_gd);
		// set its layout to fillLayout
		FillLayout fl_cardPanel1 = new FillLayout();
		cardPanel1.setLayout(fl_cardPanel1);
		// The label gets an empty string and is disabled, so it only holds space between the
		// banner and the name card.
		Label cardPanelTitleLabel = new Label(cardPanel1, SWT.WRAP);
		cardPanelTitleLabel.setBounds(cardPanel1.getClientArea());
		String labelstr = "";
		cardPanelTitleLabel.setText(labelstr);
		cardPanelTitleLabel.setEnabled(false);

		// card panel with text edit
		cardPanel = new Container(container_c, 0);
		GridData cardPanel_gd = new GridData(GridData.FILL_HORIZONTAL);
		// Works out to one eighteenth of the shell height, for example 66 px at a height of 1200.
		cardPanel_gd.heightHint = (int) (o0o002C2364AB * 0.055555556f);
		cardPanel.setLayoutData(cardPanel_gd);

		final int radius = Ui.dp(10);
		// Fills the client area with a rounded rectangle in the card colour; the name field inside
		// takes the same background.
		cardPanel.addPaintListener(new PaintHandler() {

			@Override
			public void paintControl(PaintEvent event) {
				Container item = (Container) event.widget;
				Rectangle area = item.getClientArea();

				event.gc.setBackground(Colors.CARD);
				event.gc.fillRoundRectangle(area.x, area.y, area.width, area.height, radius, radius);
			}
		});
		cardPanel.setLayout(cardLayout);

		// Must run after cardPanel is created and given cardLayout, because the field is created
		// inside it and the deferred centering reads both.
		setupNameField();

		// option row
		addOptionRow(container_c, Messages.get("id2016"), "presets.html", GridData.END, false);

		// divider
		createDivider(container_c);

		// presets type list
		createRowList(container_c);

		// buttons bar
		createButtonBar(parent);
	}

	private void createTopBanner(Container parent) {
		Container titleArea = new Container(parent, SWT.NONE);
		GridData titleGd = new GridData(GridData.FILL_HORIZONTAL);
		// At a shell height of 1200 the banner is 75 px tall.
		titleGd.heightHint = (int) (o0o002C2364AB * 0.0625f);
		titleArea.setLayoutData(titleGd);

		titleArea.addPaintListener(new PaintHandler() {

			@Override
			public void paintControl(PaintEvent event) {
				Container item = (Container) event.widget;
				Rectangle area = item.getClientArea();
				float percent = 0.1f;

				// Leaves 10% of the area above and below the title; a 75 px area draws text from 7
				// px down with a height of 45 px.
				int top = (int) (area.y + area.height * percent);
				int w = area.width;
				int h = (int) (area.height * (1 - percent * 2));
				Ui.drawText(event.gc, Messages.get("id430"),
						Colors.TITLE, area.x, top, w, h, Ui.TITLE_FONT_ID, true);
			}
		});

	}

	private int maxTextLimit = 50;

	private void setupNameField() {
		// Centered single-line input whose text becomes the new table's name when confirming.
		nameField = new Text(cardPanel, SWT.CENTER | SWT.SINGLE);
		nameField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameField.setFont(Ui.getNameFont());
		nameField.setText(presetName);
		Ui.setSkinColors(nameField, Colors.NAME_TEXT, Colors.CARD);
		nameField.setData("skin", false);
		// Deferred so the field and card already have real sizes; run right away, both bounds
		// could still be zero and the centering would be off.
		display.asyncExec(new Runnable() {

			@Override
			public void run() {
				// The window may close before the queued task runs, so a disposed card ends it
				// early.
				if (cardPanel == null || cardPanel.isDisposed())
					return;

				// 设置nameField到其父容器的正中间！！
				Rectangle bounds = cardPanel.getClientArea();
				Rectangle boundsLocal = nameField.getBounds();
				// Half of the free height goes above and below; a 66 px card with a 24 px field
				// gives 21 px margins on each side.
				int vOffset = (bounds.height - boundsLocal.height) / 2;
				cardLayout.marginBottom = vOffset;
				cardLayout.marginTop = vOffset;
				cardLayout.marginHeight = 0;
				cardLayout.verticalSpacing = 0;
				cardPanel.setLayout(cardLayout);
				// layout(true) is needed so the changed margins take effect; reapplying the same
				// layout object alone does not move the field.
				cardPanel.layout(true);

				TextFields.setHint(nameField, Messages.get("id2011"));
				// The field is focused only after the hint is set, so typing can start once the
				// window appears.
				nameField.setFocus();
			}
		});
		// Uses the same limit of 50 characters that saveTableFile checks, so text typed here
		// cannot fail that check.
		nameField.setTextLimit(maxTextLimit);
		// 屏蔽掉标点符号和特殊字符
		nameField.addVerifyListener(new VerifyListener() {

			@Override
			public void verifyText(VerifyEvent e) {
				// An insertion is rejected if any of its characters is in str1.
				String str1 = "<>/\\|:*?" + ".!@#$%^&()-+," + "！@#￥%……&*（）——+";
				if (e.text != null && O0o002C22BDA6.o0o002C22BDC8(e.text.length(), 0)) {
					e.doit = true;
				} else {
					// Maps each inserted character to its index in str1 and keeps the largest, so
					// the result stays -1 only when none of them occurs; "ab" gives -1 and is
					// allowed, while "a?" gives the index of '?' and is blocked.
					int num = e.text.chars().map(str1::indexOf).max().orElse(-1);
					if (O0o002C22BDA6.o0o002C22BDC8(num, -1)) {
						e.doit = true;
					} else {
						e.doit = false;
					}
				}
			}
		});
		// Converts the key event into a shortcut string such as "CTRL+V" and compares it with both
		// paste shortcuts; on a match doit is cleared, which cancels the key event.
		nameField.addListener(SWT.KeyDown, new Listener() {

			@Override
			public void handleEvent(Event event) {
				LOG.debug(event.keyCode);

				int unmodifiedAccelerator = SWTKeySupport.convertEventToUnmodifiedAccelerator(event);
				final KeyStroke keyStroke = SWTKeySupport.convertAcceleratorToKeyStroke(unmodifiedAccelerator);
				final KeySequence seq = KeySequence.getInstance(keyStroke);
				final String shortCut = seq.toString();
				LOG.debug("shortCut:" + shortCut);
				if (O0o002C22BDA6.o0o002C22BDB5(shortCut, "COMMAND+V")) {

					LOG.debug("newTableNametext.getText():" + nameField.getText());
					event.doit = false;
				} else if (O0o002C22BDA6.o0o002C22BDB5(shortCut, "CTRL+V")) {
					event.doit = false;
				}
			}
		});

		// Checks the same two shortcuts on key release as well, so each paste key event is
		// cancelled on both press and release.
		nameField.addListener(SWT.KeyUp, new Listener() {

			@Override
			public void handleEvent(Event event) {
				int unmodifiedAccelerator = SWTKeySupport.convertEventToUnmodifiedAccelerator(event);
				final KeyStroke keyStroke = SWTKeySupport.convertAcceleratorToKeyStroke(unmodifiedAccelerator);
				final KeySequence seq = KeySequence.getInstance(keyStroke);
				final String shortCut = seq.toString();
				LOG.debug("shortCut:" + shortCut);
				if (O0o002C22BDA6.o0o002C22BDB5(shortCut, "COMMAND+V") || O0o002C22BDA6.o0o002C22BDB5(shortCut, "CTRL+V")) {
					event.doit = false;
				}
			}
		});
	}

	/**
	 * Builds a one-cell row holding a label; a non-blank page makes the label a link with hover
	 * colours and a hand cursor, and isBorder swaps the underline for a rounded box with padding;
	 * returns the row so callers can change its layout data.
	 */
	private Container addOptionRow(Container parent, String text, String page, int align, boolean isBorder) {
		Container typeItem = new Container(parent, 0);
		GridData gdRow = new GridData(GridData.FILL_HORIZONTAL);
		gdRow.heightHint = (int) (o0o002C2364AB * 0.05f);
		typeItem.setLayoutData(gdRow);
		typeItem.setLayout(Layouts.createGridLayout());
		O0o002C233782 label = new O0o002C233782(typeItem, SWT.RIGHT);
		label.o0o002C23375C(text);
		if (isBorder) {
			int h = Ui.dp(10);
			int v = Ui.dp(4);
			label.o0o002C233700(h, v, h, v);
		}
		label.setLayoutData(new GridData(align, SWT.CENTER, true, true));

		// Decided once and captured by the listeners below, so link colours and click handling
		// cannot change after the row is built.
		final boolean isURL = !Texts.isBlank(page);

		if (isURL) {
			label.addMouseTrackListener(new MouseTrackAdapter() {
				@Override
				public void mouseEnter(MouseEvent e) {
					setOptionHover(label, true);
				}

				@Override
				public void mouseExit(MouseEvent e) {
					setOptionHover(label, null);
				}
			});
			label.setCursor(Globals.handCursor);
			label.addMouseListener(new ClickAdapter() {

				@Override
				public void mouseUp(org.eclipse.swt.events.MouseEvent e) {
					if (!Texts.isBlank(page)) {
						// The language code is adjusted before it goes into the address: ko
						// becomes kr, ja becomes jp, and codes accepted by o0o002C22BDB8 with
						// "zh_" are passed through o0o002C22BDBE.
						String lang = Languages.currentCode();
						if (O0o002C22BDA6.o0o002C22BDB8(lang, "zh_")) {

							lang = O0o002C22BDA6.o0o002C22BDBE(lang, "zh_", "");
						} else if (O0o002C22BDA6.o0o002C22BDB5(lang, "ko")) {
							lang = "kr";
						} else if (O0o002C22BDA6.o0o002C22BDB5(lang, "ja")) {
							lang = "jp";
						}

						String pageURL = "https://www.vendor-site.example/";
						// For the max manual page the language is added as a query parameter after
						// the page; every other page gets the language as a path folder in front
						// of the page name.
						if (O0o002C22BDA6.o0o002C22BDB5("manual.html?type=max", page)) {
							pageURL = pageURL + page + "&lang=" + lang.toLowerCase();
						} else {
							pageURL = pageURL + lang.toLowerCase() + "/" + page;
						}
						// Opens the address in the system's default handler; the label itself does
						// not change.
						Program.launch(pageURL);
					}
				}
			});
		}

		Ui.setSkinColors(label, (isURL) ? Colors.LINK_TEXT : Colors.LABEL_TEXT,
				Colors.OPTION_BACKGROUND);
		label.setData("skin", false);

		label.addPaintListener(new PaintHandler() {

			@Override
			public void paintControl(PaintEvent event) {

				Rectangle area = label.getClientArea();
				// The "enter" data is written by setOptionHover; while it is absent or false the
				// border uses the normal link or label colour.
				Boolean enter = (Boolean) label.getData("enter");
				Color bdColor = ((enter != null && enter == true) ? Colors.HOVER
						: ((isURL) ? Colors.LINK_TEXT : Colors.LABEL_TEXT));
				event.gc.setForeground(bdColor);
				if (isBorder)
					Ui.drawBorder(event.gc,
							new Rectangle(area.x, area.y, area.width, area.height), bdColor, 1, null,
							Ui.dp(4));
				else
					event.gc.drawLine(0, area.height - 1, area.width, area.height - 1);

			}
		});
		label.pack();
		return typeItem;
	}

	/**
	 * Used only by link labels, which is why the colour goes back to the link colour and never to
	 * the plain label colour.
	 */
	private void setOptionHover(Control label, Boolean enter) {
		// Sets "skin" to true only for the duration of this setSkinColors call and back to false
		// afterwards, as the labels are first created with "skin" false.
		label.setData("skin", true);
		Ui.setSkinColors(label,
				(enter != null && enter) ? Colors.HOVER : Colors.LINK_TEXT,
				Colors.OPTION_BACKGROUND);
		label.setData("skin", false);
		// Saved for the label's paint listener, which picks the border colour from it, and the
		// redraw makes that show at once.
		label.setData("enter", enter);
		label.redraw();
	}

	private void createDivider(Container parent) {
		Container divider = new Container(parent, 0);
		GridData gdDivider = new GridData(GridData.FILL_HORIZONTAL);
		// At a shell height of 1200 the divider with the list heading is 48 px tall.
		gdDivider.heightHint = (int) (o0o002C2364AB * 0.04f);
		divider.setLayoutData(gdDivider);

		divider.addPaintListener(new PaintHandler() {
			@Override
			public void paintControl(PaintEvent e) {
				Container item = (Container) e.widget;
				Rectangle ca = item.getClientArea();
				float percent = 0.1f;
				int x = ca.x;
				int y = (int) (ca.y + ca.height * percent);
				int w = ca.width;
				int h = (int) (ca.height * (1 - percent * 2));
				Ui.drawText(e.gc, Messages.get("id2012"),
						Colors.TITLE, x, y, w, h, Ui.TITLE_FONT_ID, true);
			}
		});
	}

	private void createRowList(Container parent) {
		// The list is placed inside an O0o002C2388B8 panel and handed to it with o0o002C2388A1;
		// o0o002C238808 gets width 0 and the list's natural height, which is known only after
		// fillRows has added every row.
		O0o002C2388B8 panel = new O0o002C2388B8(parent, 4, null);
		panel.setLayoutData(new GridData(GridData.FILL_BOTH));

		Container list = new Container(panel, SWT.NONE);
		GridLayout rowLayout = Layouts.createGridLayout();
		list.setLayout(rowLayout);
		// fillRows sets its own grid layout on list, which replaces the one set just above.
		fillRows(list);
		list.setLayoutData(new GridData(GridData.FILL_BOTH));

		panel.o0o002C2388A1(list);
		panel.o0o002C2387C1(true);
		panel.o0o002C2387B8(true);
		panel.o0o002C238808(0, list.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		panel.layout(true);
	}

	private void createButtonBar(Container parent) {
		Container bar = new Container(parent, SWT.NONE);
		GridData gdBar = new GridData(GridData.FILL_HORIZONTAL);
		// A sixth of the shell height, with a third of that as the top and bottom margins; at a
		// height of 1200 the bar is 200 px with 66 px margins.
		gdBar.heightHint = (int) (o0o002C2364AB * 0.166666667f);
		bar.setLayoutData(gdBar);

		// Three equal columns with empty labels on both sides keep the confirm button in the
		// middle third.
		GridLayout layout = new GridLayout(3, true);
		layout.marginTop = layout.marginBottom = gdBar.heightHint / 3;
		bar.setLayout(layout);

		// left spacer (empty)
		O0o002C233782 left = new O0o002C233782(bar, SWT.NONE);
		left.setLayoutData(new GridData(GridData.FILL_BOTH));

		// confirm button
		O0o002C233782 confirmBtn = new O0o002C233782(bar, SWT.CENTER);
		confirmBtn.setLayoutData(new GridData(GridData.FILL_BOTH));
		confirmBtn.setData("skin", false);
		confirmBtn.setCursor(Globals.handCursor);
		// Does the same as pressing Return in showNewPreset: both call confirmSelection.
		confirmBtn.addMouseListener(new ClickAdapter() {
			public void mouseUp(MouseEvent e) {
				confirmSelection();
			};
		});
		Ui.setRounded(confirmBtn, true);
		confirmBtn.setData("bgcolor", Colors.BUTTON);
		confirmBtn.setData("enterbgcolor", Colors.BUTTON_HOVER);
		confirmBtn.setData("exitbgcolor", Colors.BUTTON);
		confirmBtn.setData("text", Messages.get("id2029"));
		Ui.paintAsButton(confirmBtn);

		// right spacer (empty)
		O0o002C233782 right = new O0o002C233782(bar, SWT.NONE);
		right.setLayoutData(new GridData(GridData.FILL_BOTH));

		Ui.applySkin(bar);
	}

	/**
	 * Rows built by the constructor; fillRows turns each one into a row panel in the same order.
	 */
	private List<TypeRow> entries = new ArrayList<>();

	/**
	 * Row panels in the same order as entries; each row's click handler finds its own panel here
	 * by index, and confirmSelection reads the selection from it.
	 */
	private List<Container> rowPanels = new ArrayList<>();

	/**
	 * Builds one panel per entry with a select icon in one column and the title in the other nine,
	 * and keeps selection state in the panel's "selected" data.
	 */
	private void fillRows(Container container) {
		rowPanels.clear();

		GridLayout gl = Layouts.createGridLayout();
		gl.verticalSpacing = 1;
		container.setLayout(gl);

		int height = (int) (o0o002C2364AB * 0.06666667f);

		for (final TypeRow pe : entries) {
			// Writes the change back into the entry, so the <BR> to newline swap happens only once
			// even if fillRows runs again.
			pe.text = pe.text.replaceAll("\\<BR\\>", "\n");

			Container rowPanel = new Container(container, SWT.NONE);
			GridData gdRow = new GridData(GridData.FILL_HORIZONTAL);
			gdRow.horizontalSpan = 1;
			gdRow.heightHint = height;
			rowPanel.setLayoutData(gdRow);
			rowPanel.setLayout(Layouts.createGridLayout(10, true));
			rowPanel.setData("selected", pe.selected);
			rowPanel.setData("type", pe.type);
			rowPanel.setData("text", pe.text);
			rowPanels.add(rowPanel);

			O0o002C233782 icon = new O0o002C233782(rowPanel, SWT.NONE);
			icon.setData("row", rowPanel);
			rowPanel.setData("icon", icon);
			GridData gdIcon = new GridData(GridData.FILL_BOTH);
			gdIcon.horizontalSpan = 1;
			gdIcon.heightHint = height;

			icon.setLayoutData(gdIcon);
			icon.addPaintListener(Ui.UNDERLINE);
			icon.addPaintListener(new PaintHandler() {

				@Override
				public void paintControl(PaintEvent e) {
					Container row = (Container) icon.getData("row");
					boolean selected = (boolean) row.getData("selected");
					if (selected) {
						// The image is loaded and disposed on every paint, so no Image has to be
						// kept alive with the row.
						Image bg1 = Ui.loadImage(null, ImageRef.class, "select.png");
						Ui.drawImageCentered(e.gc, bg1, icon.getClientArea(), 0.5f);
						bg1.dispose();
					} else {
						Image bg0 = Ui.loadImage(null, ImageRef.class, "unselect.png");
						Ui.drawImageCentered(e.gc, bg0, icon.getClientArea(), 0.3f);
						bg0.dispose();
					}
				}
			});
			icon.setEnabled(false);

			// Captured per row so the shared click handler below knows which panel it belongs to;
			// the first entry has index 0.
			final int index = rowPanels.size() - 1;

			ClickAdapter ml = new ClickAdapter() {

				@Override
				public void mouseUp(MouseEvent e) {
					// Sets "selected" to true for the clicked panel and false for all others, so
					// at most one row is selected after any click, then redraws every icon.
					for (final Container rp : rowPanels) {
						boolean isSelected = (rp == rowPanels.get(index));
						rp.setData("selected", isSelected);
						O0o002C233782 refresh = (O0o002C233782) rp.getData("icon");
						refresh.redraw();
						LOG.info(rp.getData("text") + "\t" + rp.getData("selected") + "\t" + rp.getData("type"));
					}
					// Gives focus back to the name field, so the user can go on typing after
					// picking a type.
					nameField.setFocus();
				}
			};

			O0o002C233782 title = null;
			GridData title_gd = new GridData(GridData.FILL_HORIZONTAL);
			title_gd.horizontalSpan = 9;
			title_gd.heightHint = height;
			// TYPE_41 and TYPE_50 get an extra bordered option next to the title. TYPE_50 shows "NEW"
			// with no link, and TYPE_41 links to the max manual. The click listener is also added to
			// labelComp so a click there still selects the row.
			if (!O0o002C22BDA6.o0o002C22BDC8(pe.type, PresetTypes.TYPE_41)
					&& !O0o002C22BDA6.o0o002C22BDC8(pe.type, PresetTypes.TYPE_50)) {
				title = new O0o002C233782(rowPanel, SWT.NONE);
				title.setLayoutData(title_gd);
			} else {
				Container labelComp = new Container(rowPanel, SWT.NONE);
				labelComp.setLayout(Layouts.createGridLayout(2, false));
				labelComp.setLayoutData(title_gd);
				labelComp.addMouseListener(ml);
				title = new O0o002C233782(labelComp, SWT.NONE);
				boolean isNewState = O0o002C22BDA6.o0o002C22BDC8(pe.type, PresetTypes.TYPE_50);
				String optionText = (isNewState) ? "NEW" : Messages.get("id3406");
				String page = (isNewState) ? "" : "manual.html?type=max";
				Container optionRow = addOptionRow(labelComp, optionText, page, GridData.BEGINNING, true);
				// Takes the layout data of the row addOptionRow returned and moves that option
				// next to the title with a 20 dp gap.
				title_gd = (GridData) optionRow.getLayoutData();
				title_gd.horizontalAlignment = GridData.BEGINNING;
				title_gd.heightHint = height;
				title_gd.horizontalIndent = Ui.dp(20);
				optionRow.requestLayout();
			}
			// The title and icon are disabled and carry no listeners of their own; the row panel,
			// and labelComp for the two special types, carry the click handler.
			title.o0o002C23375C(pe.text);
			title.addPaintListener(Ui.UNDERLINE);
			title.setEnabled(false);

			Ui.applySkin(rowPanel);
			rowPanel.setData("skin", false);
			rowPanel.addMouseListener(ml);
		}
	}

	/**
	 * A shell covering the main window that sits behind the preset window and is closed together
	 * with it.
	 */
	private Shell newPresetShell;

	/**
	 * Adds a table and reports whether o0o002C22BDC9 accepts the returned id against -1, the value
	 * every failure path returns.
	 */
	private boolean tryAddTable(int type, boolean isCurrent, String name) {
		int id = findAndAddTable(type, isCurrent, name);
		return O0o002C22BDA6.o0o002C22BDC9(id, -1);
	}

	/**
	 * @return id 表名id
	 */
	private int findAndAddTable(int type, boolean isCurrent, String name) {
		// Stays -1 when the name is blank or the free-id search ends without an id.
		int id = -1;
		if (O0o002C22BDA6.o0o002C22BDC8(name.trim().length(), 0)) {
			showMessage(SWT.ICON_ERROR, Messages.get("id380"));
			return id;
		}

		byte[] ids = TableIds.used;
		// Walks candidate ids from 0 toward TableIds.LIMIT, compares each as a byte with every
		// entry of TableIds.used, and takes the first one that does not match; if used holds 0 and
		// 1, id becomes 2.
		for (int i = 0; O0o002C22BDA6.o0o002C22BDC5(i, TableIds.LIMIT); i++) {
			byte tmp = (byte) (i & 0xFF);
			boolean used = false;
			for (int j = 0; O0o002C22BDA6.o0o002C22BDC5(j, ids.length); j++) {
				if (tmp == ids[j]) {
					used = true;
					break;
				}
			}
			if (O0o002C22BDA6.o0o002C22BDD6(used, false)) {
				id = tmp;
				LOG.info("Found free table id=" + id);
				break;
			}
		}

		// The id is checked against 0 and TableIds.LIMIT; if the check fails and there is a
		// callback, an error popup appears and -1 is returned, and without a callback id is
		// returned as it is.
		if (O0o002C22BDA6.o0o002C22BDC6(id, 0) && O0o002C22BDA6.o0o002C22BDC5(id, TableIds.LIMIT)) {
			if (nameField != null && !nameField.isDisposed())
				nameField.setData("tableId", id);
			LOG.debug(name);
			if (O0o002C22BDA6.o0o002C22BDC7(name.trim().length(), 0)) {
				showMessage(SWT.ICON_ERROR, Messages.get("id400"));
				return -1;
			}
			List<SubPlungInfo> subPlungList = PresetTypes.getSubPlugins(type);
			boolean hasSubPlung = subPlungList != null && !subPlungList.isEmpty();
			// The parent table runs the import only when it is the current table and no
			// sub-plugins follow; if they do, the last sub-table runs it instead.
			saveTableFile(nameField, id, name, type, isCurrent, isCurrent && !hasSubPlung);
			if (hasSubPlung) {
				int count = 0;
				for (final SubPlungInfo spi : subPlungList) {
					// Each sub-table's id is derived from the parent id times SUB_TABLE_FACTOR plus
					// its scenario.
					saveTableFile(nameField,
							id * TableIds.SUB_TABLE_FACTOR + spi.scenario,
							spi.name, spi.pluginID, false,
							isCurrent ? ((++count == subPlungList.size()) ? isCurrent : false) : false);
				}
				return id;
			}
		} else if (callback != null) {
			showMessage(SWT.ICON_ERROR, Messages.get("id410"));
			return -1;
		}

		return id;
	}

	/**
	 * Writes one table file and hands it to the callback; nothing is written or reported when
	 * callback is null, and names longer than maxTextLimit are rejected with a popup first.
	 */
	private void saveTableFile(Text nameField, final int tableid, final String newTableName, final int type,
			final boolean isNewTableType, final boolean runImport) {
		LOG.info("newTableName:" + newTableName + "\ttableid=" + tableid);
		byte[] mac = new byte[20];
		Arrays.fill(mac, (byte) 0);

		if (O0o002C22BDA6.o0o002C22BDC4(newTableName.length(), maxTextLimit) && callback != null) {
			showMessage(SWT.ICON_ERROR, Messages.get("id420"));
			if (nameField != null && !nameField.isDisposed())
				nameField.setFocus();
			return;
		}
		if (callback != null) {

			// Runs synchronously on the main window's display thread, so the dialogs, the file
			// copy and the TBDB transaction happen before saveTableFile returns.
			Globals.mainWindow.getDisplay().syncExec(new Runnable() {
				public void run() {
					if (isNewTableType)
						Dialogs.showMessage(Messages.get("id240"),
								Messages.get("id250"));

					// The transaction is committed only at the end of the run; the template and
					// copy error paths return before reaching the commit.
					TBDB.beginTrans();

					PresetPlugin plugin = PresetTypes.getPlugin(type);
					InputStream is = plugin.openTemplate();
					if (is == null) {
						LOG.info("ERROR, IS is null ***********");
						Dialogs.showMessage(Messages.get("id240"), "No table template for type " + type);
						return;
					}

					// The file name is the table id in the data folder; table id 7 gives 7.tb.
					String writePath = Globals.dataDir + File.separator + tableid + ".tb";
					LOG.info("Process file:" + writePath);
					// Try-with-resources closes both the template stream and the output file, also
					// when the copy throws.
					try (is; FileOutputStream out = new FileOutputStream(writePath)) {
						IOUtils.copy(is, out);
					} catch (Exception e) {
						e.printStackTrace();
						Dialogs.showMessage(Messages.get("id240"), e.getMessage());
						return;
					}

					File file = new File(writePath);
					// The callback receives the file only after it has been fully written, and
					// O0o002C230A52.o0o002C230340 then gets the same file.
					callback.o0o002C2335A1(tableid, newTableName, type, file);
					O0o002C230A52.o0o002C230340(file);

					if (runImport)
						Dialogs.importTables();

					TBDB.commitTrans();
				}
			});

		}
	}

	@Override
	protected void createTitlePart(Container parent) {
		// With o0o002C2364AD false no title bar is built at all, and o0o002C2364AE only decides
		// whether the close button is shown.
		if (!o0o002C2364AD)
			return;

		final Container titlePanel = new Container(parent, 4);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = Ui.dp(30);
		titlePanel.setLayoutData(gd);
		Ui.applySkin(titlePanel);

		titlePanel.setLayout(Layouts.createGridLayout(2, false));
		O0o002C233782 titleLabel = new O0o002C233782(titlePanel, SWT.CENTER);
		titleLabel.setData("title", true);
		titleLabel.setFont(Globals.mainWindow.getFonts().title);
		titleLabel.setEnabled(true);
		titleLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
		Ui.applySkin(titleLabel);

		O0o002C233782 closeBtn = new O0o002C233782(titlePanel, SWT.NONE);
		createShellCloseButton(closeBtn);
		closeBtn.addMouseListener(new ClickAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				// canClose can block the close; when it allows it, closing the shell also runs
				// that shell's Close listeners.
				if (canClose())
					o0o002C2364A9.close();
			}
		});
		if (!o0o002C2364AE)
			closeBtn.setVisible(false);
	}

	@Override
	protected void createBody(Container parent) {
		// The inherited body comes first and the content is added after it, so the layout call
		// below covers both.
		super.createBody(parent);
		createContent(parent);
		parent.layout();
	}

	/**
	 * The popup has one button and cannot be closed in another way; the type argument is not used.
	 */
	public void showMessage(int type, String msg) {
		MessagePopup.Content md = new MessagePopup.Content();
		md.message = msg;

		MessagePopup.PopupButton mdc = new MessagePopup.PopupButton();
		mdc.label = Messages.get("id813");
		md.buttons.add(mdc);

		MessagePopup popupWin = new MessagePopup(o0o002C2364A9, md);

		popupWin.setClosable(false);
		popupWin.open();
	}

	@Override
	public void createShell() {
		o0o002C2364A9 = new Shell(display, SWT.APPLICATION_MODAL | SWT.NO_TRIM);
		o0o002C2364A9.setText(o0o002C2364AC);
		Rectangle rect = Ui.getMainWindowBounds();
		// The window takes 30% of the main window's width and height; at 1600 by 1000 it is 480 by
		// 300, and that height scales every section in createContent.
		o0o002C2364AA = (int) (rect.width * 0.30f);
		o0o002C2364AB = (int) (rect.height * 0.30f);
		o0o002C2364A9.setSize(o0o002C2364AA, o0o002C2364AB);

		o0o002C2364A9.setLayout(Layouts.createGridLayout());

		o0o002C2364B1 = new Container(o0o002C2364A9, 0);
		o0o002C2364B1.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (Globals.skinned)
			Ui.applySkin(o0o002C2364B1);
		GridLayout layout = Layouts.createGridLayout();
		layout.marginWidth = Ui.dp(5);
		layout.marginBottom = layout.marginWidth;
		layout.marginTop = Ui.dp(3);
		o0o002C2364B1.setLayout(layout);
		createTitlePart(o0o002C2364B1);
		createBody(o0o002C2364B1);
		o0o002C2364B1.layout();

		o0o002C2364A9.open();
		// The main window stays disabled until this shell's Close listener turns it back on.
		Globals.mainWindow.setEnabled(false);
		o0o002C2364A9.addListener(SWT.Close, new Listener() {
			@Override
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				event.doit = true;
				Globals.mainWindow.setEnabled(true);
			}
		});

		o0o002C2364A9.addTraverseListener(new TraverseListener() {

			@Override
			public void keyTraversed(TraverseEvent e) {
				// Clears doit on the Escape traversal so Escape does not close the modal window.
				if (O0o002C22BDA6.o0o002C22BDC8(e.detail, SWT.TRAVERSE_ESCAPE)) {
					e.doit = false;
				}
			}
		});
	}

	@Override
	public void o0o002C23655E(Shell parent, int style) {
		// The caller's style is combined with NO_TRIM, and the current o0o002C2364AA and
		// o0o002C2364AB are used as the size, so showNewPreset sets them before calling this.
		o0o002C2364A9 = new Shell(parent, SWT.NO_TRIM | style);
		o0o002C2364A9.setText(o0o002C2364AC);
		o0o002C2364A9.setSize(o0o002C2364AA, o0o002C2364AB);

		// Set the location
		Rectangle rect = Ui.getMainWindowBounds();
		Ui.applySkin(o0o002C2364A9);
		o0o002C2364A9.setBounds(rect.x, rect.y, o0o002C2364AA, o0o002C2364AB);

		o0o002C2364A9.setLayout(Layouts.createGridLayout());

		o0o002C2364B1 = new Container(o0o002C2364A9, 0);
		o0o002C2364B1.setLayoutData(new GridData(GridData.FILL_BOTH));
		if (Globals.skinned)
			Ui.applySkin(o0o002C2364B1);
		GridLayout layout = Layouts.createGridLayout();
		layout.marginWidth = Ui.dp(5);
		layout.marginBottom = Ui.dp(5);
		layout.marginTop = Ui.dp(3);
		o0o002C2364B1.setLayout(layout);
		createTitlePart(o0o002C2364B1);
		createBody(o0o002C2364B1);
		o0o002C2364B1.layout();

		// The shell opens fully transparent and is then set to fully opaque.
		o0o002C2364A9.setAlpha(0);
		o0o002C2364A9.open();
		o0o002C2364A9.setAlpha(255);
		O0o002C236C00.o0o002C236B9C(o0o002C2364A9);

		// The check runs on presetName's trimmed length against 0 with o0o002C22BDC4; when it
		// passes the shell is hidden.
		if (presetName != null && O0o002C22BDA6.o0o002C22BDC4(presetName.trim().length(), 0))
			o0o002C2364A9.setVisible(false);

		Globals.mainWindow.setEnabled(false);
		o0o002C2364A9.addListener(SWT.Close, new Listener() {
			@Override
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				Globals.mainWindow.setEnabled(true);
				event.doit = true;
				// Closing the preset window also closes the covering shell behind it.
				if (newPresetShell != null && !newPresetShell.isDisposed())
					newPresetShell.close();
			}
		});

	}

	/**
	 * Opens a disabled, veiled shell over the main window, shown only when isTop is true, and then
	 * builds the preset window at 48% of the main window's width and its full height; at 1600 by
	 * 1000 that is 768 by 1000.
	 */
	public void showNewPreset(Shell parent, boolean isTop) {
		if (newPresetShell == null || newPresetShell.isDisposed())
			newPresetShell = new Shell(parent, 8388616);

		newPresetShell.setText("NewPreset");
		Rectangle bound = Ui.getMainWindowBounds();
		newPresetShell.setBounds(bound);
		newPresetShell.open();
		Ui.makeVeil(newPresetShell);
		newPresetShell.setEnabled(false);
		newPresetShell.setVisible(isTop);
		O0o002C236C00.o0o002C236B9C(newPresetShell);

		o0o002C2364AA = (int) (bound.width * 0.48000002f);
		o0o002C2364AB = (int) (bound.height * 1f);
		o0o002C2364AC = Messages.get("id430");
		// The covering shell was made or reused just above, so this test sees whether it exists
		// and is not disposed at this point.
		if (newPresetShell == null || newPresetShell.isDisposed()) {
			createShell();
		} else {
			o0o002C23655E(callback.getShell(), SWT.APPLICATION_MODAL);
		}

		Ui.roundCorners(o0o002C2364A9);
		Ui.applySkin(o0o002C2364A9);
		o0o002C2364A9.setBounds(bound.x, bound.y, o0o002C2364AA, o0o002C2364AB);
		o0o002C2364A9.addListener(SWT.Close, new Listener() {
			@Override
			public void handleEvent(org.eclipse.swt.widgets.Event event) {
				event.doit = true;
				if (newPresetShell != null && !newPresetShell.isDisposed()) {
					newPresetShell.close();
				}
				// Rounded corners set by Ui.roundCorners are released when the window closes.
				Ui.releaseCorners(o0o002C2364A9);
			}
		});

		o0o002C2364A9.addTraverseListener(new TraverseListener() {

			@Override
			public void keyTraversed(TraverseEvent e) {
				// Pressing Return anywhere in the window confirms, just like the button.
				if (O0o002C22BDA6.o0o002C22BDC8(e.detail, SWT.TRAVERSE_RETURN)) {
					confirmSelection();
				}
			}
		});
	}

	/**
	 * Adds a table for each selected row using the name field's text; a failed add returns early
	 * and leaves the window open so the user can fix the name.
	 */
	private void confirmSelection() {
		for (final Container rp : rowPanels) {
			boolean isSelected = (boolean) rp.getData("selected");
			if (isSelected) {
				selectedType = (int) rp.getData("type");
				if (!tryAddTable(selectedType, true, nameField.getText()))
					return;
			}
		}
		// Reached only when every selected row was added; the window closes and the callback
		// refreshes.
		Shell parent = getShell();
		if (parent != null && !parent.isDisposed())
			parent.close();
		callback.o0o002C23245B();
	}

	public void setPresetName(String text) {
		this.presetName = text;
	}

	/**
	 * Adds a table as the current one without the type list, and refreshes only if it was added.
	 */
	public void addAndRefresh(int type, String name) {
		if (tryAddTable(type, true, name))
			callback.o0o002C23245B();
	}

	/**
	 * Passes true for needSelect, which findAndAddTable receives as isCurrent.
	 */
	public int addTable(int type, String name) {
		return addTable(type, name, true);
	}

	/**
	 * @return id 表名id
	 */
	public int addTable(int type, String name, boolean needSelect) {
		int id = findAndAddTable(type, needSelect, name);
		if (O0o002C22BDA6.o0o002C22BDC9(id, -1)) {
			callback.o0o002C23245B();
			return id;
		}
		return -1;
	}

	/**
	 * Uses true for needSelect.
	 */
	public void selectType(int type) {
		selectType(type, true);
	}

	/**
	 * Does nothing without a callback or when the callback returns no PresetList.
	 */
	public void selectType(int type, final boolean needSelect) {
		if (callback != null) {
			PresetList cpw = callback.getPresetList();
			if (cpw != null)
				cpw.selectType(type, needSelect);
		}
	}

}
