package o0o002C239BAC;

import org.eclipse.swt.graphics.Color;

/**
 * The program's colours, by the role each has on the screens.
 */
public class Colors {

	/** Button background, normal and after the pointer leaves. */
	public static Color BUTTON = new Color(58, 58, 62);
	/** Foreground of the menu panel's content area. */
	public static Color PANEL_TEXT = new Color(200, 200, 204);
	/** Rounded background behind the menu panel. */
	public static Color PANEL_BACKGROUND = new Color(36, 36, 40);
	/** Accent: foreground of the menu rows and their scroller. */
	public static Color ACCENT = new Color(64, 156, 255);
	/** Background of option and link labels. */
	public static Color OPTION_BACKGROUND = new Color(30, 30, 34);
	/** Button background under the pointer. */
	public static Color BUTTON_HOVER = new Color(82, 82, 88);
	/** Text of check boxes. */
	public static Color CHECK_TEXT = new Color(40, 40, 44);
	/** Card and input background. */
	public static Color CARD = new Color(48, 48, 52);
	/** Link text and its underline or border. */
	public static Color LINK_TEXT = new Color(64, 156, 255);
	/** Text of the name field. */
	public static Color NAME_TEXT = new Color(240, 240, 240);
	/** Links under the pointer; also the background of the menu panel's content and rows. */
	public static Color HOVER = new Color(70, 70, 76);
	/** Text and border of labels that are not links. */
	public static Color LABEL_TEXT = new Color(176, 176, 180);
	/** Titles and dividers; also the background of the menu scroller. */
	public static Color TITLE = new Color(214, 214, 218);

	/** Background of the paint program guide panel, its header and labels. */
	public static Color BACKGROUND = new Color(32, 32, 36);
	/** Primary text: titles, first lines, the step label. */
	public static Color TEXT = new Color(240, 240, 240);
	/** Secondary text lines. */
	public static Color MUTED = new Color(160, 160, 166);
	/** Background of a link bar. */
	public static Color LINK = new Color(32, 32, 36);
	/** Background of a link bar under the pointer. */
	public static Color LINK_HOVER = new Color(52, 52, 58);
	/** The active step of a progress bar. */
	public static Color ACTIVE = new Color(64, 156, 255);
	/** The current step of a progress bar. */
	public static Color SELECTED = new Color(40, 100, 170);
	/** The other steps of a progress bar. */
	public static Color INACTIVE = new Color(80, 80, 86);
}
