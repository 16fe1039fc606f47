package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, under Robolectric: starts an activity (the manifest's launcher, or one named), carries the
 * activities and IntentServices that the app starts, runs steps (click, type, back, pick, wait), prints the
 * visible texts of the screen with ids and the toasts the app shows, and writes a PNG of it.
 */
public class Host {
    /** An activity on the stack and the request code its starter waits on (-1: none). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;
        /** For an activity started for a result: the intent it was started with and the activity waiting on it. */
        Intent intent;
        Activity requester;
        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();
    private final BooleanSupplier busy;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Browser browser = new Browser();
    private boolean deferred;
    /** How many of the app's toasts are printed. */
    private int toasts = shadowOf(app).getShownToasts().size();

    /** busy: tells whether work outside the app (a stand-in server) is still going on. */
    public Host(BooleanSupplier busy) {
        this.busy = busy;
        dataPaths(app);
        contentProviders(app);
        JobWorkShadow.take();
        streamContent();
    }

    /** As on a device at process start, the manifest's content providers are created (Robolectric leaves them out). */
    @SuppressWarnings("unchecked")
    private static void contentProviders(Application app) {
        try {
            android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
            if (providers == null) return;
            for (android.content.pm.ProviderInfo p : providers)
                Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(p.name)).create(p);
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("can't create the manifest's content providers", e);
        }
    }

    /** As on Android, URL.getContent() gives the response stream whatever its type (the JDK turns an image into an ImageProducer). */
    private static void streamContent() {
        try {
            java.net.URLConnection.setContentHandlerFactory(type -> new java.net.ContentHandler() {
                @Override
                public Object getContent(java.net.URLConnection connection) throws java.io.IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set once per JVM; tests of other classes (other class loaders) set it before
        }
    }

    /** As on a device, /data/data/PACKAGE is the app's data folder (code that builds the path itself finds its files). */
    public static void dataPaths(android.content.Context context) {
        try {
            java.nio.file.Path link = java.nio.file.Paths.get("/data/data", context.getPackageName());
            java.nio.file.Path data = context.getDatabasePath("x").getParentFile().getParentFile().toPath();
            java.nio.file.Files.createDirectories(data.resolve("databases"));
            java.nio.file.Files.createDirectories(link.getParent());
            java.nio.file.Files.deleteIfExists(link);
            java.nio.file.Files.createSymbolicLink(link, data);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("can't lay out /data/data for the app", e);
        }
    }

    /** Runs what the command line asked for: -Dactivity, -Dextras (k=v, comma-separated), -Ddata, -Dsteps, -Dout. */
    public static void runFromProperties(BooleanSupplier busy) throws Exception {
        Host host = new Host(busy);
        Intent intent = host.intent(System.getProperty("activity", ""), System.getProperty("extras", ""),
                System.getProperty("data", ""));
        host.start(intent);
        host.show();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split("\u001f")) {
            if (step.isEmpty()) continue;
            System.out.println("== step: " + step);
            host.step(step);
        }
        if (!steps.isEmpty()) host.show();
        host.screenshot(new File(System.getProperty("out", "screen.png")));
    }

    /** The launcher intent, or one for the named activity (".Name" is relative to the package). */
    public Intent intent(String activity, String extras, String data) {
        Intent intent;
        if (activity.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
            intent.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        } else {
            String name = activity.startsWith(".") ? app.getPackageName() + activity : activity;
            intent = new Intent(data.isEmpty() ? Intent.ACTION_MAIN : Intent.ACTION_VIEW).setClassName(app, name);
        }
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    public void start(Intent intent) throws Exception {
        launch(intent, -1);
        settle();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== start " + type.getName() + " " + intent.toUri(0));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause();
        stack.add(new Entry(controller, requestCode));
        controller.setup();
        if (stack.size() > 1) {
            Entry below = stack.get(stack.size() - 2);
            if (!below.controller.get().isFinishing()) below.controller.stop();
        }
    }

    /** The intents the app started for other apps (calls, links, stores), oldest first. */
    public List<Intent> outsideIntents() {
        return outside;
    }

    /** How many of the app's activities are open. */
    public int depth() {
        return stack.size();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the main looper and background work until nothing is left to do, carrying new activities and services. */
    public void settle() throws Exception {
        long deadline = System.currentTimeMillis() + 90_000;
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < deadline) {
            // what other threads handed to the main thread while the host slept (a background job's result)
            boolean moved = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            moved |= carry();
            if (!stack.isEmpty() && browser.sync(root(), top())) moved = true;
            if (moved || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || busy.getAsBoolean()) {
                quiet = 0;
                Thread.sleep(30);
            } else {
                quiet++;
                Thread.sleep(30); // real time, so that a task an onPostExecute just started is seen running
            }
        }
        List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) { // each toast once, after the step that showed it
            String text = org.robolectric.util.ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text");
            System.out.println("== toast: " + text);
        }
    }

    /** Starts what the app asked to start and finishes what it finished; true when anything happened. */
    private boolean carry() throws Exception {
        boolean moved = false;
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            moved = true;
            runService(service);
        }
        for (JobWorkShadow.Work work : JobWorkShadow.take()) {
            moved = true;
            runJobWork(work);
        }
        // A start is carried one round after it is asked for, as a device's launch comes after what the main thread
        // already has to do (a background task's result that finishes the starter, for one)
        boolean asked = shadowOf(app).peekNextStartedActivity() != null
                || (!stack.isEmpty() && shadowOf(top()).peekNextStartedActivityForResult() != null);
        if (asked && !deferred) {
            deferred = true;
            return true;
        }
        deferred = false;
        List<Intent> forResult = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        List<Activity> requesters = new ArrayList<>();
        if (!stack.isEmpty()) { // Robolectric keeps one list for all activities: the one on top asked
            Activity top = stack.get(stack.size() - 1).controller.get();
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) {
                forResult.add(next.intent);
                codes.add(next.requestCode);
                requesters.add(top);
            }
        }
        List<Intent> plain = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            boolean known = false;
            for (Intent i : forResult) known |= i == next || i.filterEquals(next);
            if (!known) plain.add(next);
        }
        // The shadows hand out the most recent start first: open them in the order the app started them.
        java.util.Collections.reverse(forResult);
        java.util.Collections.reverse(codes);
        java.util.Collections.reverse(requesters);
        java.util.Collections.reverse(plain);
        for (int i = 0; i < forResult.size(); i++) {
            if (open(forResult.get(i), codes.get(i))) {
                Entry started = stack.get(stack.size() - 1);
                started.intent = forResult.get(i);
                started.requester = requesters.get(i);
            }
        }
        for (Intent i : plain) open(i, -1);
        moved |= !forResult.isEmpty() || !plain.isEmpty();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) continue;
            moved = true;
            stack.remove(i);
            System.out.println("== finish " + activity.getClass().getName());
            entry.controller.pause().stop().destroy();
            if (i > 0 && i == stack.size()) {
                Entry below = stack.get(i - 1);
                if (entry.requestCode >= 0 && entry.requester != null && !entry.requester.isFinishing()) {
                    org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
                    shadowOf(entry.requester).receiveResult(entry.intent, shadow.getResultCode(),
                            shadow.getResultIntent());
                }
                if (!below.controller.get().isFinishing()) below.controller.restart().resume();
            }
        }
        return moved;
    }

    /** Starts the intent's activity if it is one of the app's; true when it was started. */
    private boolean open(Intent intent, int requestCode) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("== outside the app (not started): " + intent.toUri(0));
                outside.add(intent);
                return false;
            }
            intent.setClassName(app, info.activityInfo.name);
        }
        if (!app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("== outside the app (not started): " + intent.toUri(0));
            outside.add(intent);
            return false;
        }
        launch(intent, requestCode);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws Exception {
        if (intent.getComponent() == null) return;
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        System.out.println("== service " + type.getName());
        if (IntentService.class.isAssignableFrom(type)) {
            Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent().destroy();
        } else {
            Robolectric.buildService((Class<? extends android.app.Service>) type, intent).create().startCommand(0, 1);
        }
    }

    /** Runs one enqueued work item of a JobIntentService (its onHandleWork), as the system's job would. */
    @SuppressWarnings("unchecked")
    private void runJobWork(JobWorkShadow.Work work) throws Exception {
        Class<?> type = Class.forName(work.service.getClassName());
        System.out.println("== job work " + type.getName());
        android.app.Service service = Robolectric.buildService((Class<? extends android.app.Service>) type, work.intent).create().get();
        java.lang.reflect.Method handle = null;
        for (Class<?> c = type; c != null && handle == null; c = c.getSuperclass()) {
            try {
                handle = c.getDeclaredMethod("onHandleWork", Intent.class);
            } catch (NoSuchMethodException e) {
                // declared further up
            }
        }
        if (handle == null) throw new IllegalStateException(type.getName() + " has no onHandleWork");
        handle.setAccessible(true);
        handle.invoke(service, work.intent);
    }

    /** Like find, among the views a finger can reach: those with a part inside the window (not on a page scrolled away). */
    public View findOnScreen(String key) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) v.computeScroll(); // as a device's frames do before the finger comes: a scroll under way (a page turn) ends
        all.clear();
        collect(root(), all);
        List<View> shown = new ArrayList<>();
        for (View v : all) if (v.getGlobalVisibleRect(new android.graphics.Rect())) shown.add(v);
        for (View v : shown) if (id != 0 && v.getId() == id) return v;
        for (View v : shown) if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(key)) return v;
        for (View v : shown) if (v instanceof TextView && ((TextView) v).getText().toString().toLowerCase().contains(key.toLowerCase())) return v;
        throw new IllegalArgumentException("no view '" + key + "' on the screen of " + top().getClass().getSimpleName());
    }

    /** A finger's tap (down, up) at the middle of the view, through its window (for views that read touches, not clicks). */
    public void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** One step: click=ID|TEXT (scrolling a list to it), longclick=ID|TEXT, tap=ID|TEXT, type=ID=TEXT, date=yyyy-MM-dd, pick=ID=ROW (a list, spinner or suggestion field), view=URI, page=LABEL (a web page's link or button), back, wait. */
    public void step(String step) throws Exception {
        String[] parts = step.split("=", 3);
        switch (parts[0]) {
            case "view": {
                // A link opened while the app runs: ACTION_VIEW, resolved through the manifest's intent filters.
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring("view=".length()))), -1);
                break;
            }
            case "click": {
                View view = reach(parts[1]);
                if (!clickable(view).performClick()) {
                    AdapterView<?> list = parentList(view);
                    if (list != null) itemClick(list, list.getPositionForView(view));
                }
                break;
            }
            case "longclick": {
                View view = find(parts[1]);
                AdapterView<?> list = parentList(view);
                if (list != null && list.getOnItemLongClickListener() != null) {
                    View row = view;
                    while (row.getParent() != list) row = (View) row.getParent();
                    int position = list.getPositionForView(view);
                    list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getAdapter().getItemId(position));
                } else {
                    clickable(view).performLongClick();
                }
                break;
            }
            case "type": {
                View found = find(parts[1]);
                if (found instanceof DatePicker) { // a date picker takes yyyy-MM-dd
                    String[] ymd = parts[2].split("-");
                    ((DatePicker) found).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                    break;
                }
                TextView view = (TextView) found;
                view.requestFocus();
                view.setText(parts.length > 2 ? parts[2] : "");
                break;
            }
            case "pick": {
                View view = find(parts[1]);
                if (view instanceof AutoCompleteTextView) {
                    // row ROW of the suggestions for the typed text, as a tap on it reaches the app: its item listener,
                    // then the list closes (the field's own text replacement is left out: filtering runs at once here,
                    // not after the tap as on a device, and would empty the list before the listener reads it)
                    AutoCompleteTextView field = (AutoCompleteTextView) view;
                    field.showDropDown();
                    shadowOf(Looper.getMainLooper()).idle();
                    android.widget.ListPopupWindow popup = org.robolectric.util.ReflectionHelpers.getField(field, "mPopup");
                    AdapterView<?> list = popup.getListView();
                    int row = Integer.parseInt(parts[2]);
                    View rowView = list.getChildAt(row - list.getFirstVisiblePosition());
                    field.getOnItemClickListener().onItemClick(list, rowView, row, field.getAdapter().getItemId(row));
                    field.dismissDropDown();
                    break;
                }
                AdapterView<?> list = (AdapterView<?>) view;
                itemClick(list, Integer.parseInt(parts[2]));
                break;
            }
            case "back": {
                Dialog dialog = dialog();
                if (dialog != null) dialog.onBackPressed();
                else top().onBackPressed();
                break;
            }
            case "tap":
                tap(findOnScreen(parts[1]));
                break;
            case "date": {
                // turns the date picker of the top window (a date dialog) to yyyy-MM-dd
                List<View> all = new ArrayList<>();
                collect(root(), all);
                String[] ymd = parts[1].split("-");
                for (View v : all) {
                    if (v instanceof android.widget.DatePicker) {
                        ((android.widget.DatePicker) v).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1,
                                Integer.parseInt(ymd[2]));
                        break;
                    }
                }
                break;
            }
            case "page": // a link or button of the page a web view shows, by its label
                browser.press(step.substring("page=".length()));
                break;
            case "wait":
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    private static void itemClick(AdapterView<?> list, int position) {
        View row = list instanceof AbsListView ? rowInView((AbsListView) list, position)
                : list.getChildAt(position - list.getFirstVisiblePosition());
        if (list instanceof android.widget.Spinner) list.setSelection(position);
        else list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /**
     * find, as a finger reaches the view: one that no shown row of a list holds is looked for by scrolling the lists
     * forward, and a row partly off screen (a later month of a calendar) is scrolled to the list's top first.
     */
    private View reach(String key) {
        View view = null;
        try {
            view = find(key);
        } catch (IllegalArgumentException notShown) {
            List<View> all = new ArrayList<>();
            collect(root(), all);
            for (View v : all) {
                if (!(v instanceof AbsListView)) continue;
                AbsListView list = (AbsListView) v;
                for (int p = list.getLastVisiblePosition() + 1; view == null && p < list.getCount(); p++) {
                    rowInView(list, p);
                    try {
                        view = find(key);
                    } catch (IllegalArgumentException stillNot) {
                        // further down
                    }
                }
            }
            if (view == null) throw notShown;
        }
        AdapterView<?> list = parentList(view);
        if (list instanceof AbsListView && list.getPositionForView(view) >= 0) {
            int first = list.getFirstVisiblePosition();
            rowInView((AbsListView) list, list.getPositionForView(view));
            if (list.getFirstVisiblePosition() != first) view = find(key);
        }
        return view;
    }

    /** Scrolls row position of the list to its top unless the row is wholly on screen already; gives the row. */
    private static View rowInView(AbsListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        android.graphics.Rect shown = new android.graphics.Rect();
        if (row == null || (row.getTop() > list.getPaddingTop()
                && (!row.getGlobalVisibleRect(shown) || shown.height() < row.getHeight()))) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list lays out its rows again
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        return row;
    }

    private static AdapterView<?> parentList(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AdapterView) return (AdapterView<?>) p;
        }
        return null;
    }

    private static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.hasOnClickListeners()) return v;
            if (v.getParent() instanceof AdapterView) return view;
        }
        return view;
    }

    /** The top window's root: the showing dialog if any, else the top activity. */
    public View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** A visible view by id name, or by its text (exact, then a substring, case-insensitively). */
    public View find(String key) {
        View root = root();
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(key, "id", "android");
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) if (id != 0 && v.getId() == id) return v;
        for (View v : all) if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(key)) return v;
        for (View v : all) if (v instanceof TextView && ((TextView) v).getText().toString().toLowerCase().contains(key.toLowerCase())) return v;
        throw new IllegalArgumentException("no visible view '" + key + "' on " + top().getClass().getSimpleName());
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** All visible texts of the top window, each with its view's id. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) {
            String text = null;
            if (v instanceof EditText) text = "[" + ((EditText) v).getText() + "] hint=" + ((EditText) v).getHint();
            else if (v instanceof TextView) text = ((TextView) v).getText().toString();
            if (v instanceof Checkable && ((Checkable) v).isChecked()) text = text + " (checked)";
            boolean named = v.getId() != View.NO_ID && v.getId() > 0x7f000000;
            if ((text == null || text.trim().isEmpty()) && !(named && (v instanceof ImageView || v instanceof AdapterView))) continue;
            out.append(named ? app.getResources().getResourceEntryName(v.getId()) : "-").append(": ")
                    .append(text == null ? v.getClass().getSimpleName() : text.replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    public void show() {
        if (stack.isEmpty()) { // the app closed its last activity
            System.out.println("== screen: none (the app has no activity open)");
            return;
        }
        System.out.println("== screen: " + top().getClass().getName() + (dialog() != null ? " (dialog)" : ""));
        System.out.print(screenText());
        String page = webPage();
        if (page != null) System.out.println("== web page: " + page);
    }

    /** The address and text of the page the top activity's web view shows, or null. */
    public String webPage() {
        return browser.page();
    }

    /** Draws the top activity, and a showing dialog over it, into a PNG. */
    public void screenshot(File file) throws Exception {
        if (stack.isEmpty()) return;
        View decor = top().getWindow().getDecorView();
        int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            canvas.drawColor(0x80000000);
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate(Math.max(0, (w - d.getWidth()) / 2f), Math.max(0, (h - d.getHeight()) / 2f));
            d.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }
}
