package com.elbevo.chat;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.opensource.svgaplayer.SVGAImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * "Start the app" on a Robolectric-simulated phone: starts the backend stand-in (stubs/backend) and
 * points app.base.url at it, boots the Application named in the manifest, launches the LAUNCHER
 * activity, then prints the view tree and writes a PNG screenshot. Activities that the app starts
 * are built from the recorded intent and shown in turn (the one below pauses, and comes back with
 * its result when the top one finishes); an open dialog is shown on top. An outside
 * screen started for a result (Google sign-in) is answered as on the user's yes: RESULT_OK with
 * what its intent carries; so is a permission request.
 *
 * <pre>mvn -q test -Dtest=RunApp [-Dapp.steps=type:edit_id=text,click:view_id,row:list_id=2,back]
 *     [-Dapp.settle.ms=3000] [-Dapp.qualifiers=w411dp-h891dp-xxhdpi]</pre>
 *
 * Steps run one at a time, each followed by waiting for the app to settle and a new print:
 * {@code type:ID=TEXT} types into a field, {@code click:ID} clicks a view ({@code click:ID=N} taps
 * link N of its text), {@code tap:TEXT} clicks the view showing that text, {@code row:ID=N} clicks row N (from 0) of a RecyclerView or list,
 * {@code back} presses Back, {@code restart} closes the app and starts it again, {@code server:sales=HOST_ID}
 * / {@code server:notice=HOST_ID} / {@code server:expire} play the backend's sales pushes and the end of the log-in,
 * {@code peer:ACTION} plays the other side of a call (accept, refuse[=REASON], leave, invite=HOST_ID),
 * {@code swipe:ID=up|down|left|right} drags a finger across a view
 * (down pulls a list to refresh, up pulls the end of a list for more, left goes to a pager's next page),
 * {@code scroll:ID=N} scrolls a list to row N, {@code im:ACCOUNT=TEXT}
 * delivers a text from that IM account (e.g. h1001) through the IM stand-in, {@code page:call=JSON} / {@code page:request=JSON} plays the web page
 * on screen: it calls the page's bridge (JsBridge.call / request) as the page's script would and
 * prints the answer the page gets. ID is a resource id name
 * ({@code android:button1} for the framework's). Views are looked up in the open dialog first.
 * Screenshots go to target/screenshots/step-N.png. Not named *Test, so "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
  private static BackendServer backend;

  private Activity activity;
  private final java.util.ArrayDeque<Shown> shown = new java.util.ArrayDeque<>();
  private CharSequence lastToast;
  private int shot;
  private WebView pageView;
  private String pageCallback;

  /** Runs before the Application is created, so the app's base URL (app.base.url) is the stand-in's. */
  @BeforeClass
  public static void startBackend() {
    backend = BackendServer.shared();
  }

  @Test
  public void run() throws Exception {
    // Set before the first activity is built so that its resources use these qualifiers. Empty
    // keeps the ones in @Config.
    String qualifiers = System.getProperty("app.qualifiers", "");
    if (!qualifiers.isEmpty()) {
      RuntimeEnvironment.setQualifiers(qualifiers);
    }
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("Backend:     " + backend.baseUrl());
    System.out.println("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");

    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) {
      throw new IllegalStateException("no LAUNCHER activity in the manifest");
    }
    // A request code of -1 means the activity was not started for a result, so no result is
    // delivered when it finishes.
    activity = start(launch, -1);
    settleAndShow();

    String steps = System.getProperty("app.steps", "");
    // a page step's JSON has commas of its own: a step starts only where a step's kind does
    for (String step : steps.split(",(?=\\s*(?:type:|click:|tap:|row:|page:|im:|peer:|server:|swipe:|scroll:|(?:back|restart)\\s*(?:,|$)))")) {
      // A leading or trailing comma leaves a blank piece.
      if (step.isBlank()) continue;
      System.out.println("\n> " + step.trim());
      apply(step.trim());
      settleAndShow();
    }
  }

  /** Builds, creates, starts and resumes the activity an intent names; the one below it pauses. */
  private Activity start(Intent intent, int requestCode) {
    // With CLEAR_TASK, the shown screens are only dropped from the list. They are not paused or
    // destroyed here.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      shown.clear();
    } else if (!shown.isEmpty() && !activity.isFinishing()) {
      shown.peek().controller.pause();
    }
    String name = intent.getComponent().getClassName();
    System.out.println("\n=== Activity " + name);
    Class<? extends Activity> cls;
    try {
      // asSubclass throws ClassCastException for a class that is not an Activity.
      cls = Class.forName(name).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("activity " + name + " is not in the build yet"
          + " (still listed in build/not-in-build/*.txt, or not written)", e);
    }
    // setup() runs create, start, postCreate, resume and visible.
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
    shown.push(new Shown(controller, intent, requestCode));
    return controller.get();
  }

  /** An activity the run shows, with the intent (and request code) that started it. */
  private static final class Shown {
    final ActivityController<? extends Activity> controller;
    final Intent intent;
    final int requestCode;

    Shown(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
      this.controller = controller;
      this.intent = intent;
      this.requestCode = requestCode;
    }
  }

  /** When the shown activity has finished, the one below it comes back (with its result, if it asked for one). */
  private void backToPrevious() {
    // Unwinds several finished screens in a row. The last screen stays even when finishing, and is
    // then printed as "(finishing)".
    while (activity.isFinishing() && shown.size() > 1) {
      Shown done = shown.pop();
      Activity below = shown.peek().controller.get();
      // The result is delivered before the screen below resumes, and only when the finished one
      // was started for a result.
      if (done.requestCode >= 0) {
        Shadows.shadowOf(below).receiveResult(done.intent, Shadows.shadowOf(activity).getResultCode(),
            Shadows.shadowOf(activity).getResultIntent());
      }
      // The finished screen is torn down only after its result has been read.
      done.controller.pause().stop().destroy();
      // A screen below that is itself finishing is not resumed, and the loop pops it next.
      if (!below.isFinishing()) shown.peek().controller.resume();
      activity = below;
      System.out.println("\n=== Back to " + activity.getClass().getName());
    }
  }

  /** Lets the app work (main looper, clock, the backend's answers), follows started activities, prints. */
  private void settleAndShow() throws IOException {
    // Each round advances the looper clock by 100 ms but counts 50. The default 3000 thus gives 60
    // rounds: 6 s of app time, plus about 3 s of real sleep.
    long settleMs = Long.getLong("app.settle.ms", 3000);
    ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
    for (long waited = 0; waited < settleMs; waited += 50) {
      main.idleFor(Duration.ofMillis(100));
      // both of Robolectric's lists hold every started activity; taken together they stay in step
      ShadowActivity.IntentForResult next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
      Shadows.shadowOf(activity).getNextStartedActivity();
      // At most one started activity is followed per round. The rest wait for later rounds.
      if (next != null) follow(next.intent, next.requestCode);
      else backToPrevious();
      pageAnswer();
      try {
        // A real-time sleep lets the backend's threads answer.
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        // On interrupt, the settling stops and nothing is printed for this step.
        return;
      }
    }
    // Runs whatever is due now without advancing the clock.
    main.idle();
    // the screen closed (Back, finish): the user is back on the last one still open
    backToPrevious();
    pageAnswer();
    // A callback still pending after settling means the page got no answer. Clearing it stops a
    // late answer from printing under the next step.
    if (pageCallback != null) {
      System.out.println("Page got:    no answer");
      pageCallback = null;
    }
    CharSequence toast = ShadowToast.getTextOfLatestToast();
    // Only a changed toast text is printed. The same text twice in a row prints once.
    if (toast != null && !toast.equals(lastToast)) {
      System.out.println("Toast:       \"" + toast + "\"");
      lastToast = toast;
    }
    // shot counts the prints, and it also names the page callbacks.
    String png = "step-" + (shot++) + ".png";
    System.out.println("\nView tree of " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "") + ":");
    show(activity.getWindow().getDecorView(), png);
    Dialog dialog = openDialog();
    if (dialog != null) {
      System.out.println("\nDialog " + dialog.getClass().getName() + " on top:");
      show(dialog.getWindow().getDecorView(), "dialog-" + png);
    }
  }

  private void follow(Intent next, int requestCode) {
    // The system permission screen is answered without starting anything.
    if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
      // the system's permission screen: the user allows them all
      String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
      Shadows.shadowOf(activity.getApplication()).grantPermissions(asked);
      Shadows.shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent()
          .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
          .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
      System.out.println("(the app asked for " + String.join(", ", asked) + ": allowed)");
      return;
    }
    // An intent with no component is resolved like an implicit one. One that resolves to no
    // activity is outside the app.
    if (next.getComponent() == null) {
      ResolveInfo target = activity.getPackageManager().resolveActivity(next, 0);
      if (target == null || target.activityInfo == null) {
        System.out.println("(the app opened something outside it: " + next + ")");
        if (requestCode >= 0) {
          // the host's part: that screen answers as on the user's yes, with what its intent carries
          Shadows.shadowOf(activity).receiveResult(next, Activity.RESULT_OK, next);
          System.out.println("(answered it with RESULT_OK and what its intent carries)");
        }
        return;
      }
      // Made explicit so that start() can load the class by name.
      next.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }
    activity = start(next, requestCode);
  }

  private static Dialog openDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A dismissed dialog can remain the latest one, so only a showing dialog counts.
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  private void apply(String step) throws ReflectiveOperationException {
    // The kind is everything before the first ':', the id everything before the first '=', and the
    // value everything after it. "click:tv_x=1" gives click, tv_x, "1". "back" gives kind back and
    // an empty arg. Since only the first '=' splits, a JSON value may contain '='.
    String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
    String arg = step.substring(kind.length()).replaceFirst("^:", "");
    String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
    String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
    switch (kind) {
      case "type":
        View field = find(id);
        // The field is focused before the text is set, as a user's typing would do.
        field.requestFocus();
        ((TextView) field).setText(value);
        break;
      case "click":
        if (value.isEmpty()) find(id).performClick();
        else clickLink((TextView) find(id), Integer.parseInt(value));
        break;
      case "tap":
        Dialog shown = openDialog();
        // tap matches the whole arg, '=' included. The open dialog is searched first, then the
        // activity.
        View tapped = shown == null ? null : byText(shown.getWindow().getDecorView(), arg);
        if (tapped == null) tapped = byText(activity.getWindow().getDecorView(), arg);
        if (tapped == null) throw new IllegalArgumentException("no view showing \"" + arg + "\"");
        tapped.performClick();
        break;
      case "page":
        playPage(id, value);
        break;
      case "row":
        clickRow(find(id), Integer.parseInt(value));
        break;
      case "im":
        com.netease.nimlib.session.LocalImServer.get().deliverText(id, value);
        break;
      case "server":
        server(id, value);
        break;
      case "restart":
        restart();
        break;
      case "back":
        Dialog dialog = openDialog();
        // Back goes to the open dialog when there is one, not the activity.
        if (dialog != null) dialog.onBackPressed();
        else activity.onBackPressed();
        break;
      case "peer":
        peer(id, value);
        break;
      case "swipe":
        swipe(find(id), value);
        break;
      case "scroll":
        ((RecyclerView) find(id)).scrollToPosition(Integer.parseInt(value));
        break;
      default:
        throw new IllegalArgumentException("unknown step '" + step + "' (type:ID=TEXT, click:ID, click:ID=N, tap:TEXT, row:ID=N, page:call=JSON, page:request=JSON, im:ACCOUNT=TEXT, back, restart, peer:ACTION, server:ACTION, swipe:ID=up|down|left|right, scroll:ID=N)");
    }
  }

  /** The first view with this id that is on screen (a pager's pages beside the shown one are not). */
  private static View onScreen(View root, int id) {
    // getGlobalVisibleRect is false for a pager's pages that are off screen even when isShown is
    // true.
    if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) return root;
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      View found = onScreen(((ViewGroup) root).getChildAt(i), id);
      if (found != null) return found;
    }
    return null;
  }

  /** A finger drag over 3/4 of a view through its middle, in 10 moves 16 ms apart: up, down, left or right. */
  private static void swipe(View v, String direction) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    // Only the axis named moves. Any other word leaves both at 0 and is rejected.
    float dx = direction.equals("left") ? -0.75f : direction.equals("right") ? 0.75f : 0;
    float dy = direction.equals("up") ? -0.75f : direction.equals("down") ? 0.75f : 0;
    if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe direction is up, down, left or right");
    // The drag is centred on the view. For "up", it starts at top + 0.875 × height and ends at top
    // + 0.125 × height.
    float x0 = at[0] + v.getWidth() * (0.5f - dx / 2), y0 = at[1] + v.getHeight() * (0.5f - dy / 2);
    View root = v.getRootView();
    long down = android.os.SystemClock.uptimeMillis();
    // Step 0 is the down event, steps 1–10 are moves and step 11 is the up event. f is capped at
    // 1, so the up event lands on the last move's point.
    for (int i = 0; i <= 11; i++) {
      int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
      float f = Math.min(i, 10) / 10f;
      android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
          x0 + f * dx * v.getWidth(), y0 + f * dy * v.getHeight(), 0);
      root.dispatchTouchEvent(e);
      e.recycle();
      // The looper clock moves 16 ms between events, and SystemClock.uptimeMillis follows it.
      if (i < 11) Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  /**
   * The user closes the app and starts it again from its icon: every screen is gone, the app's
   * front/back state is as a new process finds it (not in the background), the session is read
   * back from the app's store (as MyApp does at start), and the LAUNCHER activity starts.
   */
  private void restart() throws ReflectiveOperationException {
    for (Shown screen : shown) {
      // Screens already destroyed are skipped so that none is destroyed twice.
      if (!screen.controller.get().isDestroyed()) screen.controller.pause().stop().destroy();
    }
    shown.clear();
    // The app's own screen stack is emptied too, so it does not list the closed screens.
    app.activity.ActivityManager.Companion.getStack().clear();
    for (String field : new String[] {"inBackground", "appState"}) {
      java.lang.reflect.Field state = com.chat.base.basic.BasicApplication.class.getDeclaredField(field);
      state.setAccessible(true);
      // A boolean field gets false and any other field gets Integer 0. The set fails for a field
      // that cannot take an int.
      state.set(com.chat.base.basic.BasicApplication.getInstance(), state.getType() == boolean.class ? false : 0);
    }
    // The session is read back from the store, as at a fresh start.
    session.UserSessionManager.getInstance().start();
    Application application = RuntimeEnvironment.getApplication();
    activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()), -1);
  }

  /** A finger tap (down, up) on the middle of a child of the list. */
  private static void tap(RecyclerView rv, View child) {
    // Child bounds are relative to the list, which is where the events are dispatched.
    float x = (child.getLeft() + child.getRight()) / 2f;
    float y = (child.getTop() + child.getBottom()) / 2f;
    long t = android.os.SystemClock.uptimeMillis();
    for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
      // Down and up are 10 ms apart by timestamp, with no looper run between them.
      android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 10, action, x, y, 0);
      rv.dispatchTouchEvent(e);
      e.recycle();
    }
  }

  /** The other side of a call: peer:accept, peer:refuse[=REASON], peer:leave, peer:invite=HOST_ID (that host calls this user). */
  private static void peer(String action, String value) {
    switch (action) {
      case "accept":
        io.agora.rtm.SignallingServer.accept();
        break;
      case "refuse":
        // Without a reason, the refusal is sent with reason "1".
        io.agora.rtm.SignallingServer.refuse(value.isEmpty() ? "1" : value);
        break;
      case "leave":
        io.agora.rtm.SignallingServer.leave();
        break;
      case "invite":
        BackendServer.shared().store().hostCalls(value, session.UserSessionManager.getInstance().getLoginModel().getUserId());
        break;
      default:
        throw new IllegalArgumentException("unknown peer action '" + action + "' (accept, refuse[=REASON], leave, invite=HOST_ID)");
    }
  }

  /** What the backend does on its own: server:sales=HOST_ID, server:notice=HOST_ID (its sales pushes), server:expire (the log-in ends). */
  private static void server(String action, String value) {
    // Every server action reads the saved login model, so a login is needed first.
    String me = session.UserSessionManager.getInstance().getLoginModel().getUserId();
    switch (action) {
      case "sales":
      case "notice":
        // The same push is sent for both kinds; the flag says whether it is the notice.
        BackendServer.shared().store().salesCall(value, me, action.equals("notice"));
        break;
      case "expire":
        BackendServer.shared().store().endSessions(me);
        break;
      default:
        throw new IllegalArgumentException("unknown server action '" + action + "' (sales=HOST_ID, notice=HOST_ID, expire)");
    }
  }

  /** Taps link N (from 0) of a text view's text. */
  private static void clickLink(TextView text, int n) {
    // The cast fails for text that is not a Spanned, such as text set without spans.
    Spanned spanned = (Spanned) text.getText();
    ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
    if (n >= links.length) throw new IllegalArgumentException("the text has no link " + n);
    links[n].onClick(text);
  }

  /**
   * What a page's script does: _jsbridge.call(method, json, callbackName) on the bridge object that
   * the web screen gave its page; the answer comes back as a call of window[callbackName].
   */
  private void playPage(String method, String json) {
    // Uses the first WebView in the tree.
    pageView = webView(activity.getWindow().getDecorView());
    if (pageView == null) throw new IllegalArgumentException("no web page on screen");
    Object bridge = Shadows.shadowOf(pageView).getJavascriptInterface("_jsbridge");
    // The name changes with each step, so an answer meant for an earlier step does not match.
    pageCallback = "runApp" + shot;
    try {
      Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
      call.setAccessible(true);
      call.invoke(bridge, method, json, pageCallback);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Prints the page's answer once its callback is called. */
  private void pageAnswer() {
    if (pageCallback == null) return;
    // Only the last evaluated script is checked. An answer followed by another evaluation is
    // missed.
    String js = Shadows.shadowOf(pageView).getLastEvaluatedJavascript();
    String head = "window[\"" + pageCallback + "\"](";
    if (js == null || !js.startsWith(head)) return;
    try {
      // Same unwrapping as the bridge test. Text that is not a JSON literal is printed as it came.
      System.out.println("Page got:    " + new JSONArray("[" + js.substring(head.length(), js.length() - 1) + "]").getString(0));
    } catch (JSONException e) {
      System.out.println("Page got:    " + js);
    }
    pageCallback = null;
  }

  /** The shown view whose text is TEXT (views without an id, such as the main screen's tabs). */
  private static View byText(View v, String text) {
    // The whole text must match. contentEquals also compares styled text.
    if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = byText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static WebView webView(View v) {
    if (v instanceof WebView) return (WebView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        WebView found = webView(((ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private static void clickRow(View list, int row) {
    if (list instanceof RecyclerView) {
      RecyclerView rv = (RecyclerView) list;
      // The scroll is measured and laid out at once, so the row's holder exists without waiting
      // for a frame.
      rv.scrollToPosition(row);
      rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
      rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
      RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(row);
      if (holder == null) throw new IllegalArgumentException("list has no row " + row);
      if (holder.itemView.hasOnClickListeners()) {
        holder.itemView.performClick();
      } else {
        tap(rv, holder.itemView); // lists whose rows take taps through an item touch listener
      }
    } else if (list instanceof AdapterView) {
      AdapterView<?> av = (AdapterView<?>) list;
      if (row >= av.getCount()) throw new IllegalArgumentException("list has no row " + row);
      // Only rows on screen have a child. The index is counted from the first visible row.
      View child = av.getChildAt(row - av.getFirstVisiblePosition());
      if (child.hasOnClickListeners()) child.performClick(); // rows that take their own taps (gift cells)
      else av.performItemClick(child, row, av.getItemIdAtPosition(row));
    } else if (shownList(list) != null) {
      clickRow(shownList(list), row); // the list on a pager's page (the gift dialog's grid)
    } else if (list instanceof ViewGroup && ((ViewGroup) list).getChildCount() == 1 && ((ViewGroup) list).getChildAt(0) instanceof ViewGroup) {
      // A single child group is descended into.
      clickRow(((ViewGroup) list).getChildAt(0), row); // a tab layout's strip of tabs
    } else if (list instanceof ViewGroup && row < ((ViewGroup) list).getChildCount()) {
      ((ViewGroup) list).getChildAt(row).performClick(); // a bar of tabs (the main screen's bottom bar)
    } else {
      throw new IllegalArgumentException(list.getClass().getName() + " is not a list");
    }
  }

  /** The first list shown inside a view, or null. */
  private static View shownList(View v) {
    if (v.getVisibility() != View.VISIBLE || !(v instanceof ViewGroup)) return null;
    for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
      View child = ((ViewGroup) v).getChildAt(i);
      if ((child instanceof RecyclerView || child instanceof AdapterView) && child.isShown()) return child;
      View inner = shownList(child);
      if (inner != null) return inner;
    }
    return null;
  }

  /** A view by id name, in the open dialog first, then in the activity. */
  private View find(String idName) {
    Resources res = activity.getResources();
    // "android:button1" becomes "android:id/button1", and "android:id/button1" stays as it is.
    int id = idName.contains(":")
        ? res.getIdentifier(idName.replaceFirst(":(id/)?", ":id/"), null, null)
        : res.getIdentifier(idName, "id", activity.getPackageName());
    if (id == 0) throw new IllegalArgumentException("no id named '" + idName + "'");
    Dialog dialog = openDialog();
    View v = dialog == null ? null : onScreen(dialog.getWindow().getDecorView(), id);
    if (v == null) v = onScreen(activity.getWindow().getDecorView(), id);
    // The lookup falls back to findViewById, which can find views that onScreen rejects. Those are
    // still checked with isShown below.
    if (v == null && dialog != null) v = dialog.getWindow().getDecorView().findViewById(id);
    if (v == null) v = activity.getWindow().getDecorView().findViewById(id);
    if (v == null || !v.isShown()) throw new IllegalArgumentException("no view @id/" + idName + " on screen");
    return v;
  }

  private static void show(View root, String pngName) throws IOException {
    System.out.println("(" + root.getWidth() + "x" + root.getHeight() + " px)");
    dump(root, root.getResources(), "  ");
    // A zero-sized window gets no screenshot, since a bitmap cannot be 0 pixels wide or high.
    if (root.getWidth() == 0 || root.getHeight() == 0) return;
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File(System.getProperty("screenshot.dir", "target/screenshots"), pngName);
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot:  " + png.getAbsolutePath());
  }

  private static void dump(View v, Resources res, String indent) {
    // GONE subtrees are left out. INVISIBLE views are printed with a mark.
    if (v.getVisibility() == View.GONE) return;
    StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      String name;
      try {
        name = res.getResourceEntryName(v.getId());
      } catch (Resources.NotFoundException e) {
        // Some ids have no entry name in the resources, such as ids made at run time.
        name = "?";
      }
      line.append(String.format(" @id/%s", name));
    }
    int[] loc = new int[2];
    v.getLocationInWindow(loc);
    // Window coordinates, like the screenshot's.
    line.append(String.format(" [%d,%d %dx%d]", loc[0], loc[1], v.getWidth(), v.getHeight()));
    if (v.getVisibility() == View.INVISIBLE) line.append(" invisible");
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      if (t.getText().length() > 0) line.append(" \"").append(t.getText()).append('"');
      else if (t.getHint() != null && t.getHint().length() > 0) line.append(" hint=\"").append(t.getHint()).append('"');
    }
    // the SVGA stand-in draws nothing: the animation a view was given is printed
    if (v instanceof SVGAImageView && ((SVGAImageView) v).getVideoItem() != null) {
      line.append(" animation=").append(((SVGAImageView) v).getVideoItem().getSource());
    }
    System.out.println(line);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        dump(g.getChildAt(i), res, indent + "  ");
      }
    }
  }
}
