/*
 * Shows a borderless, always-on-top tool window beside the main window that walks the user through
 * a two-step flow, driven by a watched external process and the session token. There are two
 * instances, one built with the udm flag and one without, and both are created lazily by the
 * nested holder; getInstance picks one by edition, and the static state field is shared by both.
 * refresh finds the process and registers an exit callback on the monitor. When that process ends,
 * runCheck runs on a new thread, reads pending info, sets state and posts showInstall or
 * showInstallPrompt back to the UI thread. The show methods rewrite the labels, the progress bars
 * and the action button, whose clicks lead either to onAction's background run or to activate,
 * which really closes the window; any other close only hides it.
 */
package dalnoVel;

import java.util.function.Predicate;

import o0o002C22BDA5.O0o002C22BDA6;

import o0o002C239B6C.ProgressRunner;
import o0o002C239B6C.ProcessInfoStore;
import o0o002C239B6C.Session;

import o0o002C239B7F.Windows;

import o0o002C239B85.ImageRef;

import o0o002C239B89.ProcessMonitor;
import o0o002C239B89.Launcher;
import o0o002C239B89.Settings;

import ralbeDor.Layouts;
import ralbeDor.Ui;
import ralbeDor.Messages;

import o0o002C239BA5.PanelBase;
import o0o002C239BA5.ClickableBar;

import o0o002C239BAC.ClickAdapter;
import o0o002C239BAC.Platform;
import o0o002C239BAC.UiThread;
import o0o002C239BAC.Colors;
import o0o002C239BAC.Edition;

import o0o002C239BAF.Container;
import o0o002C239BAF.PaintArea;
import o0o002C239BAF.PaintHandler;
import o0o002C239BAF.Label;
import o0o002C239BAF.Spacer;

import beldaTix.Texts;
import beldaTix.WindowUtils;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;

/**
 * PanelBase drives the window; this class plugs in through the overridden createHeader,
 * createContent, computeLocation, centerShell, open and close.
 */
public class CspStatusPanel extends PanelBase {

    /**
     * open sets STARTING; runCheck sets CONNECTED when pending info exists and DISCONNECTED when
     * it does not; the exit callback drops STARTING back to IDLE when neither restart nor
     * silentActive is set.
     */
    enum State {IDLE, STARTING, CONNECTED, DISCONNECTED}

    private static final Logger LOG = LogManager.getLogger(CspStatusPanel.class);
    /**
     * Static, so the UDM and CSP instances read and write one shared value; createContent, reopen
     * and close all branch on it.
     */
    private static State state = State.IDLE;

    private final Color background = Colors.BACKGROUND;
    private final int padding = 2;
    private final ProcessMonitor monitor = new ProcessMonitor(Windows.MAIN_WINDOW);
    private final String name;
    /**
     * For the UDM instance, open returns at once, showInitialState writes no text, the image
     * always uses the colour-pick art, and on macOS findProcess uses the udmpaint predicate.
     */
    private final boolean udm;
    private Label titleLabel;
    private Label line1Label;
    private Label line2Label;
    private Label line3Label;
    private ClickableBar actionBar;
    /**
     * step (1 or 2) feeds the step label and the selected bar; a bar whose 1-based index equals
     * activeStep is painted in the active colour instead, and -1 matches neither bar.
     */
    private int step = 1;
    private int activeStep = -1;
    private PaintArea progressCanvas;
    private Label stepLabel;
    /**
     * Volatile because the exit callback, and the thread it starts, read these flags outside the
     * UI code that sets them.
     */
    private volatile boolean restart = false;
    /**
     * Set by activate just before close so that close really closes the shell rather than hiding
     * it; reopen stays hidden while it is set, and a fresh open clears it.
     */
    private boolean closeRequested = false;
    private volatile boolean silentActive = false;

    private CspStatusPanel(String name, boolean udm) {
        // No parent shell; the style bits give a window with no trim that stays on top as a tool
        // window.
        super(null, SWT.NO_TRIM | SWT.ON_TOP | SWT.TOOL);

        this.name = name;
        this.udm = udm;

        setMinimumWidth(Ui.dp(504));
        setShellBackground(background);
        setShellForeground(background);
        setSizeable(true);
        int margin = Ui.dp(38);
        setPadding(margin, 0, false);

        buildShell();
    }

    /**
     * The CSP edition gets the non-udm instance. The first access to Holder runs its static
     * initializer, which builds both instances at once.
     */
    public static CspStatusPanel getInstance() {
        if (Edition.isCsp()) {
            return Holder.CSP;
        } else {
            return Holder.UDM;
        }
    }

    /**
     * Only hides both shells; neither is closed, and state is left as it is.
     */
    public static void resetAll() {
        Holder.UDM.setShellVisible(false);
        Holder.CSP.setShellVisible(false);
    }

    @Override
    protected Point computeLocation() {
        Rectangle mainBounds = Ui.getMainWindowBounds();
        Rectangle shellBounds = shell.getBounds();
        // Right-aligned 10dp inside the main window and centred vertically; for example, a main
        // window at 0,0 sized 1920x1080 and a 600x400 shell with dp(10)=10 give x=1310 and y=340.
        int x = mainBounds.x + mainBounds.width - shellBounds.width - Ui.dp(10);
        int y = mainBounds.y + (mainBounds.height - shellBounds.height) / 2;
        return new Point(x, y);
    }

    /**
     * Nothing happens unless findProcess returns a process. With force, only non-CSP editions act
     * and the method always returns afterwards. Without force, a blank token opens the window, and
     * in the CSP edition a token opens it only when the edition is unlicensed.
     */
    public void refresh(String token, boolean force) {
        if (Edition.isCsp()) {
            // In the CSP edition this makes the exit callback close the current instance through
            // activate and makes runCheck only clear pending info.
            silentActive = true;
        }
        ProcessHandle process = findProcess();

        if (process != null) {
            // The callback fires when the watched process ends; UI work inside it is posted to the
            // display with asyncExec.
            monitor.watch(process, handle -> {
                LOG.info("======= CSP 进程结束======");
                LOG.info(monitor.getStatus());
                LOG.debug("isSilentActive:" + this.silentActive);
                if (this.silentActive) {
                    UiThread.DEFAULT.getDisplay().asyncExec(() -> {
                        try {
                            // activate sets closeRequested before close, so the instance from
                            // getInstance is really closed, not just hidden; any failure is only
                            // logged.
                            getInstance().activate();
                        } catch (Exception e) {
                            LOG.debug(e);
                        }
                    });
                }
                LOG.debug("restart:" + this.restart + "<" + this.silentActive);
                if (restart || silentActive) {
                    // restart is cleared before the check thread starts, so a later exit repeats
                    // the check only if restart or silentActive is set again.
                    restart = false;
                    Thread thread = new Thread(this::runCheck);
                    thread.start();
                } else if (state == State.STARTING) {
                    // An exit with neither flag abandons a flow still in STARTING, so reopen keeps
                    // the window hidden afterwards.
                    state = State.IDLE;
                }

            });
        } else {
            return;
        }
        if (force) {
            boolean enabled = Settings.getInstance().isEnabled();
            // With a token and a settled CONNECTED or DISCONNECTED state, the window opens, and
            // the session refreshes only when settings are enabled; a blank token opens the window
            // only when enabled; a token plus an active session refreshes the session without
            // opening.
            if (!Edition.isCsp() && !Texts.isBlank(token) && (state == State.CONNECTED || state == State.DISCONNECTED)) {
                open();
                if (enabled) {
                    Session.getInstance().refresh();
                }
            } else if (enabled && Texts.isBlank(token) && !Edition.isCsp()) {
                open();
            } else if (enabled && !Texts.isBlank(token) && !Edition.isCsp() && ProcessMonitor.hasActiveSession()) {
                Session.getInstance().refresh();
            }
            return;
        }
        if (Texts.isBlank(token)) {
            open();
        } else if (Edition.isCsp()) {
            if (!Edition.isLicensed()) {
                open();
            }
        }
    }

    /**
     * Hides both windows, then shows this one again only when a flow has begun (state not IDLE)
     * and the user has not dismissed it through activate.
     */
    public void reopen() {
        resetAll();
        if (state == State.IDLE || closeRequested) {
            return;
        }
        setShellVisible(true);
    }

    public void attach(ProcessHandle process) {
        // Stops the monitor from watching the process, so its exit no longer runs the callback
        // that refresh registered.
        monitor.unwatch(process);
    }

    @Override
    public void open() {
        // The UDM instance never shows its own window from here.
        if (udm) {
            return;
        }
        //避免二次open
        LOG.debug("name=" + name + ",state=" + state);
        // An existing shell that is not disposed is simply shown again, so state and the monitor
        // are not restarted.
        if (shell != null && !shell.isDisposed()) {
            setShellVisible(true);
            return;
        }
        super.open();
        setShellVisible(true);
        closeRequested = false;
        // A fresh open restarts the flow at STARTING and starts the monitor on whatever process
        // findProcess returns now.
        state = State.STARTING;
        ProcessHandle process = findProcess();
        monitor.start(process);
    }

    private ProcessHandle findProcess() {
        // On macOS, the UDM instance takes the first process whose command contains udmpaint;
        // every other case uses the monitor's default lookup.
        return Platform.IS_MAC ? (udm ? monitor.findFirst(udmPredicate()) : monitor.findDefault()) : monitor.findDefault();
    }

    private Predicate<ProcessHandle> udmPredicate() {
        return ph -> {
            // A process whose command is unavailable becomes null here and never matches.
            String command = ph.info().command().orElse(null);
            if (command != null && O0o002C22BDA6.containsIgnoreCase(command.toLowerCase(), "udmpaint")) {
                return true;
            }
            return false;
        };
    }

    private Predicate<ProcessHandle> cspPredicate() {
        return ph -> {
            // The inverse test: a known command without udmpaint matches, and an unknown command
            // still does not match.
            String command = ph.info().command().orElse(null);
            if (command != null && !O0o002C22BDA6.containsIgnoreCase(command.toLowerCase(), "udmpaint")) {
                return true;
            }
            return false;
        };
    }

    @Override
    protected void createHeader(Container parent) {
        // The header is an 18dp icon followed by a message text; the bar forwards mouse down, up
        // and move to dragListener.
        parent.setLayout(Layouts.createGridLayout());

        ClickableBar.Model model = new ClickableBar.Model();
        model.spacing = Ui.dp(8);
        model.background = this.background;

        ClickableBar.Item item = new ClickableBar.Item();
        item.image = "toubox_prompt.png";
        item.width = item.height = Ui.dp(18);
        model.items.add(item);

        item = new ClickableBar.Item();
        item.text = Messages.get("id4418");
        model.items.add(item);

        GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.heightHint = Ui.dp(38);

        ClickableBar bar = new ClickableBar(parent, model, SWT.NONE);
        bar.setLayoutData(data);
        bar.addListener(SWT.MouseDown, dragListener);
        bar.addListener(SWT.MouseUp, dragListener);
        bar.addListener(SWT.MouseMove, dragListener);
    }

    @Override
    protected void createContent(Container content) {
        // showInitialState must run after createProgress and createActionRow because it writes
        // stepLabel and adds listeners to actionBar. A state left as CONNECTED or DISCONNECTED by
        // an earlier runCheck then replaces the initial view with the install view or the install
        // prompt.
        GridLayout layout = Layouts.createGridLayout();
        layout.verticalSpacing = Ui.dp(8);
        layout.marginWidth = layout.marginBottom = Ui.dp(12);
        content.setLayout(layout);

        createImagePanel(content);

        titleLabel = Ui.createLabel(content, "", SWT.NONE, 20, Colors.TEXT, null);
        GridData titleData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        // 480dp matches the image area's width, so the text wraps within the picture's width.
        titleData.widthHint = Ui.dp(480);
        titleLabel.setLayoutData(titleData);

        line1Label = Ui.createLabel(content, "", SWT.NONE, 11, Colors.TEXT, background);
        GridData line1Data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        line1Data.widthHint = Ui.dp(480);
        line1Label.setLayoutData(line1Data);

        line2Label = Ui.createLabel(content, "", SWT.NONE, 11, Colors.MUTED, background);
        GridData line2Data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        line2Data.widthHint = Ui.dp(480);
        line2Label.setLayoutData(line2Data);

        line3Label = Ui.createLabel(content, "", SWT.NONE, 11, Colors.MUTED, background);
        GridData line3Data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        line3Data.widthHint = Ui.dp(480);
        line3Label.setLayoutData(line3Data);

        createProgress(content);

        createActionRow(content);

        showInitialState();

        if (state == State.CONNECTED) {
            showInstall();
        } else if (state == State.DISCONNECTED) {
            showInstallPrompt();
        }
    }

    private void setLines(String line1, String line2) {
        // Passing null for the last two lines hides line2Label and line3Label.
        setLines4(line1, line2, null, null);
    }

    private void setLines4(String t1, String t2, String t3, String t4) {
        // t1 is the title and t2 to t4 fill the three lines. A line is shown only when its text is
        // non-null and the helper result is non-empty; hidden lines get exclude and heightHint 0
        // so the grid gives them no space, and shown ones get -1 again. For example,
        // showSetupPrompt passes null for t4, so line3Label gets empty text and is excluded.
        stepLabel.setText(step + " / 2");
        if (titleLabel != null) titleLabel.setText(t1);
        if (line1Label != null) {
            line1Label.setText(t2);
            GridData gd1 = (GridData) line1Label.getLayoutData();
            boolean visible1 = t2 != null && !O0o002C22BDA6.o0o002C22BDB4(t2).isEmpty();
            line1Label.setVisible(visible1);
            gd1.exclude = !visible1;
            if (visible1) {
                gd1.heightHint = -1;
            } else {
                gd1.heightHint = 0;
            }
        }
        if (line2Label != null) {
            line2Label.setText(t3 == null ? "" : t3);
            GridData gd2 = (GridData) line2Label.getLayoutData();
            boolean visible2 = t3 != null && !O0o002C22BDA6.o0o002C22BDB4(t3).isEmpty();
            line2Label.setVisible(visible2);
            gd2.exclude = !visible2;
            if (visible2) {
                gd2.heightHint = -1;
            } else {
                gd2.heightHint = 0;
            }
        }
        if (line3Label != null) {
            line3Label.setText(t4 == null ? "" : t4);
            GridData gd3 = (GridData) line3Label.getLayoutData();
            boolean visible3 = t4 != null && !O0o002C22BDA6.o0o002C22BDB4(t4).isEmpty();
            line3Label.setVisible(visible3);
            gd3.exclude = !visible3;
            if (visible3) {
                gd3.heightHint = -1;
            } else {
                gd3.heightHint = 0;
            }
        }
        if (line1Label != null || line2Label != null || line3Label != null) {
            // The parent is laid out again with changed set to true, and the shell is then packed
            // so its height follows the lines now shown.
            Container parent = (Container) line1Label.getParent();
            parent.layout(true);
            if (shell != null && !shell.isDisposed()) {
                shell.pack();
            }
        }
    }

    private void setTitleAction(String text) {
        // Despite the name, this sets the action button's text and gives it a height of 100dp,
        // then repacks the shell.
        if (actionBar != null) {
            actionBar.setText(text, SWT.NONE);
            actionBar.setHeight(Ui.dp(100));
            if (shell != null && !shell.isDisposed()) {
                shell.pack();
            }
        }
    }

    @Override
    protected void centerShell() {
        WindowUtils.center(shell);
    }

    private void createImagePanel(Container parent) {
        // The path is chosen once, when the panel is built. The UDM instance, or any token, gets
        // the colour-pick art; otherwise the art depends on platform and locale, so a Windows
        // locale value of xx would load fx/csp/auth/win_xx.png.
        String token = Session.getInstance().getToken();
        final String imagePath;
        if (udm || !Texts.isBlank(token)) {
            imagePath = "fx/csp/csp_colorpick_dlg.png";
        } else {
            imagePath = "fx/csp/auth/" + (Platform.IS_MAC ? "mac" : "win") + "_" + Edition.getLocale() + ".png";
        }

        PaintArea canvas = new PaintArea(parent, SWT.DOUBLE_BUFFERED);
        GridData data = new GridData(Ui.dp(480), Ui.dp(270));
        canvas.setLayoutData(data);
        canvas.addPaintListener((PaintHandler) e -> {
            if (canvas.isDisposed()) {
                return;
            }
            Rectangle bounds = canvas.getBounds();
            // The composed background is cached on the canvas under dbufferBg. It is rebuilt only
            // when absent or when either size check against the current bounds is true; otherwise
            // each paint just copies the cached image.
            Image buffer = (Image) canvas.getData("dbufferBg");
            if (buffer == null || O0o002C22BDA6.o0o002C22BDC9(buffer.getBounds().width, bounds.width)
                    || O0o002C22BDA6.o0o002C22BDC9(buffer.getBounds().height, bounds.height)) {
                if (buffer != null && !buffer.isDisposed()) {
                    buffer.dispose();
                }
                buffer = new Image(UiThread.DEFAULT.getDisplay(), bounds.width, bounds.height);
                canvas.setData("dbufferBg", buffer);

                GC gc = new GC(buffer);
                gc.setBackground(background);
                gc.fillRectangle(0, 0, bounds.width, bounds.height);
                Image art = Ui.loadImage(null, ImageRef.class, imagePath);
                if (art != null) {
                    Rectangle artBounds = art.getBounds();
                    // The art is stretched to fill the whole canvas and disposed straight away,
                    // because only the buffer is kept.
                    gc.drawImage(art, 0, 0, artBounds.width, artBounds.height, 0, 0, bounds.width, bounds.height);
                    art.dispose();
                }
                gc.dispose();
            }

            UiThread.setupGc(e.gc);
            e.gc.drawImage(buffer, 0, 0);
        });
        // Frees the cached buffer together with the canvas; nothing else disposes it.
        canvas.addDisposeListener(d -> {
            Image old = (Image) canvas.getData("dbufferBg");
            if (old != null && !old.isDisposed()) {
                old.dispose();
            }
        });
    }

    private void createActionRow(Container parent) {
        // 按钮行
        GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.heightHint = Ui.dp(30);
        Container row = new Container(parent, SWT.NONE);
        row.setLayoutData(data);
        // Three columns: the spacer takes all spare width and pushes the link and the button to
        // the right edge.
        GridLayout layout = Layouts.createGridLayout(3, false);
        layout.horizontalSpacing = Ui.dp(10);
        row.setLayout(layout);

        Spacer spacer = new Spacer(row, SWT.NONE);
        spacer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        int linkWidth = Ui.dp(100);
        // The link always takes the really-closing path through activate.
        ClickableBar left = Ui.createLink(row, Messages.get("id1865"), linkWidth);
        ClickableBar.Model leftModel = left.getModel();
        leftModel.background = Colors.LINK;
        leftModel.hoverColor = Colors.LINK_HOVER;
        left.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(final MouseEvent e) {
                activate();
            }
        });
        // The button gets no listener here; each show method adds its own click handler.
        actionBar = Ui.createButton(row, Messages.get("id4503"), linkWidth);
    }

    private void activate() {
        // Must come before close, since close only hides the window unless this flag is set.
        closeRequested = true;
        close();
    }

    private void createProgress(Container parent) {
        // 进度指示
        Container dots = new Container(parent, SWT.NONE);
        GridData footerData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        footerData.heightHint = Ui.dp(16);
        dots.setLayoutData(footerData);
        GridLayout footerLayout = new GridLayout(2, false);
        footerLayout.marginHeight = 0;
        footerLayout.marginWidth = 0;
        footerLayout.horizontalSpacing = Ui.dp(12);
        dots.setLayout(footerLayout);

        // 创建Canvas控件用于绘制进度指示
        progressCanvas = new PaintArea(dots, SWT.DOUBLE_BUFFERED);
        GridData canvasData = new GridData(SWT.FILL, SWT.CENTER, true, true);
        progressCanvas.setLayoutData(canvasData);

        // 创建步骤标签
        stepLabel = Ui.createLabel(dots, step + " / 2", SWT.NONE, 11, Colors.TEXT, background);
        GridData stepData = new GridData(SWT.RIGHT, SWT.CENTER, false, true);
        stepData.widthHint = Ui.dp(24);
        stepLabel.setLayoutData(stepData);

        // 添加绘制监听器
        progressCanvas.addPaintListener(e -> {

            Rectangle area = progressCanvas.getClientArea();

            // 设置抗锯齿
            e.gc.setAntialias(SWT.ON);

            int spacing = Ui.dp(6);
            int barHeight = Ui.dp(4);
            int y = (area.height - barHeight) / 2;

            // 两段进度条平分宽度，中间留出间隔
            int barWidth = (area.width - spacing * 1) / 2;

            for (int i = 0; O0o002C22BDA6.o0o002C22BDC5(i, 2); i++) {
                int currentX = i * (barWidth + spacing);

                // activeStep is tested before step, so a bar matching both gets the active colour.
                if (O0o002C22BDA6.o0o002C22BDC8(i + 1, activeStep)) {
                    e.gc.setBackground(Colors.ACTIVE);
                } else if (O0o002C22BDA6.o0o002C22BDC8(i + 1, step)) {
                    e.gc.setBackground(Colors.SELECTED);
                } else {
                    e.gc.setBackground(Colors.INACTIVE);
                }
                e.gc.fillRoundRectangle(currentX, y, barWidth, barHeight, barHeight, barHeight);

            }
        });
    }

    private void showInstallPrompt() {
        // Step 1 with bar 1 active.
        setStep(1, 1);
        setTitleAction(Messages.get("id4503"));
        setLines4(Messages.get("id4422"), Messages.get("id4423") + "\n\n" + Messages.get("id4424"),
                Messages.get("id4692"), Messages.get("id4693"));
    }

    private void showInstall() {
        // Step 2 with no active bar. A click sets STARTING and really closes the window; the
        // second message line is shown only on macOS.
        setStep(2, -1);
        setTitleAction(Messages.get("id660"));
        String line2;
        if (Platform.IS_MAC) {
            line2 = Messages.get("id4426");
        } else {
            line2 = "";
        }
        setLines(Messages.get("id4425"), line2);

        actionBar.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(MouseEvent e) {
                state = State.STARTING;
                activate();
            }
        });


        if (shell != null) {
            shell.pack();
        }
    }

    /**
     * Draws only while the window is open. Shows step 2 and re-enables the button, which onAction
     * may have disabled; a click really closes the window. showActivatedAgain does exactly the
     * same.
     */
    public void showActivated() {
        if (!isOpen()) {
            return;
        }
        setStep(2, -1);
        setTitleAction(Messages.get("id660"));
        actionBar.setEnabled(true);
        String line2 = Messages.get("id4436");

        setLines(Messages.get("id4435"), line2);

        actionBar.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(MouseEvent e) {
                activate();
            }
        });


        if (shell != null) {
            shell.pack();
        }
    }

    /**
     * Draws only while open; step 1 with bar 1 active and the button re-enabled. A click starts
     * onAction again, which leads back here or to showSetupPrompt.
     */
    public void showDownloadPrompt() {
        if (!isOpen()) {
            return;
        }
        setStep(1, 1);
        actionBar.setEnabled(true);
        setTitleAction(Messages.get("id4505"));

        setLines4(Messages.get("id4432"), Messages.get("id4433") + "\n\n" + Messages.get("id4434"),
                Messages.get("id4692"), Messages.get("id4693"));

        actionBar.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(MouseEvent e) {
                onAction();
            }
        });

        if (shell != null) {
            shell.pack();
        }
    }

    public void showActivatedAgain() {
        if (!isOpen()) {
            return;
        }
        setStep(2, -1);
        setTitleAction(Messages.get("id660"));
        actionBar.setEnabled(true);
        String line2 = Messages.get("id4436");

        setLines(Messages.get("id4435"), line2);

        actionBar.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(MouseEvent e) {
                activate();
            }
        });


        if (shell != null) {
            shell.pack();
        }
    }

    /**
     * Like the download prompt, but its two message parts are joined by a single newline and line3
     * is left empty.
     */
    public void showSetupPrompt() {
        if (!isOpen()) {
            return;
        }
        setStep(1, 1);
        actionBar.setEnabled(true);
        setTitleAction(Messages.get("id4505"));
        setLines4(Messages.get("id4432"), Messages.get("id4439") + "\n" + Messages.get("id4440"),
                Messages.get("id4692"), null);
        actionBar.addMouseListener(new ClickAdapter() {
            @Override
            public void mouseUp(MouseEvent e) {
                onAction();
            }
        });
        if (shell != null) {
            shell.pack();
        }
    }

    private void onAction() {
        // Warns once only when the edition is unlicensed and a token is present.
        if (!Edition.isLicensed()
                && !Texts.isBlank(Session.getInstance().getToken())) {
            Launcher.warnOnce();
        }
        // The button stays disabled until the follow-up prompt re-enables it, which blocks repeat
        // clicks while the background run is in progress.
        actionBar.setEnabled(false);
        // The work runs on its own thread through ProgressRunner; the task calls finish, then
        // posts to the UI thread, where a blank token leads to the download prompt and a token
        // leads to the setup prompt.
        Thread t = new Thread(() -> ProgressRunner.runWithProgress(() -> {
            ProgressRunner.finish();
            UiThread.DEFAULT.getDisplay().asyncExec(() -> {
                if (Texts.isBlank(Session.getInstance().getToken())) {
                    showDownloadPrompt();
                } else {
                    showSetupPrompt();
                }
            });
        }));
        t.start();
    }

    private void showInitialState() {

        // Only the non-UDM instance fills in the initial view. With or without a token it shows
        // step 1 with no active bar, so bar 1 uses the selected colour, and the button runs
        // onAction; only the text differs.
        if (!udm) {
            if (Texts.isBlank(Session.getInstance().getToken())) {
                String line2;
                String line3;
                line2 = Messages.get(Platform.IS_MAC ? "id4429" : "id4431");
                line3 = Messages.get("id4430");
                setLines4(Messages.get("id4428"), line2 + "\n\n" + line3,
                        Messages.get("id4692"), Messages.get("id4693"));
                setStep(1, -1);
                setTitleAction(Messages.get("id670"));

                actionBar.addMouseListener(new ClickAdapter() {
                    @Override
                    public void mouseUp(MouseEvent e) {
                        onAction();
                    }
                });
            } else {
                setLines4(Messages.get("id4428"), Messages.get("id4437") + "\n\n" + Messages.get("id4438"),
                        Messages.get("id4692"), Messages.get("id4693"));
                setStep(1, -1);
                setTitleAction(Messages.get("id4504"));

                actionBar.addMouseListener(new ClickAdapter() {
                    @Override
                    public void mouseUp(MouseEvent e) {
                        onAction();
                    }
                });
            }
        }
        if (shell != null) {
            shell.pack();
        }
    }

    // ========== 步骤控制 ==========
    private void setStep(int step, int activeStep) {
        // Stores both values, repaints the bars while the canvas is alive, and updates the label;
        // stepLabel must already exist, so this runs only after createProgress.
        this.step = step;
        this.activeStep = activeStep;
        if (progressCanvas != null && !progressCanvas.isDisposed()) {
            progressCanvas.redraw();
        }
        stepLabel.setText(step + " / 2");
    }

    @Override
    public boolean close() {
        // Only a close preceded by activate reaches super.close. For the UDM instance, a running
        // default process, or a pending restart from IDLE, first puts the shared state back to
        // STARTING.
        if (closeRequested) {
            if (udm) {
                ProcessHandle process = monitor.findDefault();
                if (process != null || (restart && state == State.IDLE)) {
                    state = State.STARTING;
                }
            }
            return super.close();
        }
        // Every other close only hides the window and reports that it did not close.
        setShellVisible(false);
        return false;
    }

    private void runCheck() {
        // The status is read before state changes so it can be written back to the monitor once
        // the view updates.
        String status = monitor.getStatus();
        LOG.debug("run======+" + status);
        if (silentActive) {
            // Silent activation just drops any pending info and leaves state untouched.
            ProcessInfoStore.clearPending();
            return;
        }
        String pending = ProcessInfoStore.readPending();
        final boolean hasPending = pending != null;
        if (hasPending) {
            // State is set even while the window is closed, so the next createContent opens
            // directly on the install view or the install prompt.
            state = State.CONNECTED;
            Launcher.launch(pending);
        } else {
            state = State.DISCONNECTED;
        }
        LOG.debug("isOpen:" + this.isOpen());
        // The views are updated only while the window is open, and on the UI thread through
        // asyncExec because this runs on a worker thread.
        if (this.isOpen()) {
            monitor.setStatus(status);
            UiThread.DEFAULT.getDisplay().asyncExec(() -> {
                if (hasPending) {
                    showInstall();
                } else {
                    showInstallPrompt();
                }
            });
        }
    }

    /**
     * Both instances are built together, the first time either field is read.
     */
    private static class Holder {
        private static final CspStatusPanel CSP = new CspStatusPanel("CSP", false);
        private static final CspStatusPanel UDM = new CspStatusPanel("UDM", true);
    }

}
