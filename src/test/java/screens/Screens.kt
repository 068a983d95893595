package screens

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.location.LocationTrackingService
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowLooper
import ru.mibetec.model.appconfig.AppConfigProvider
import stubserver.StubServer

/**
 * What the screen tests share: the started application signed in to the stand-in server, screens started
 * as Android starts them, time let pass frame by frame (the screens' endless loaders would otherwise keep
 * Robolectric's looper busy for ever) and the texts a screen shows (views and Compose).
 */
object Screens {

    val app: DApplication get() = RuntimeEnvironment.getApplication() as DApplication

    /**
     * How long a wait for an answer lasts at the most, in milliseconds slept between its rounds: a loaded 2-core
     * machine answers slowly, and a wait ends as soon as what it waits for holds.
     */
    const val PATIENCE_MS = 60_000

    /** A courier signed in earlier: the session where the app keeps it and the courier loaded. */
    fun signIn(server: StubServer) {
        // Frames come only when the clock moves (see pump).
        ShadowChoreographer.setPaused(true)
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        // Robolectric binds services with no component name unless told one; Android always gives it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationTrackingService::class.java), Messenger(Handler(Looper.getMainLooper())).binder
        )
        // The order popups may draw over other apps, so Main does not ask for that first.
        ShadowSettings.setCanDrawOverlays(true)
        // Background data on: no warning dialog over the screens.
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
    }

    /** The server's and the client's configs stored as signing in and choosing the language leave them. */
    fun loadConfigs() {
        await(AppConfigProvider.getInstance().refreshServerConfig().toSingleDefault(Unit))
        await(AppConfigProvider.getInstance().refreshClientConfig().toSingleDefault(Unit))
    }

    /**
     * Compose's main-thread dispatcher outlives the test that made it: a frame or a message it asked for in an earlier
     * test went with that test's main-thread queue, and it would wait for them for ever (nothing recomposes after the
     * first composition). It asks again at its next need, and runs then what waits in it.
     */
    private fun frameClockAfterEarlierTests() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch"))
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }

    /** Starts the activity the intent names, as Android would, and lets its loads answer. */
    fun <T : Activity> start(intent: Intent): T = launch<T>(intent).get()

    /** As start, keeping the controller (new intents, finishing). */
    fun <T : Activity> launch(intent: Intent): ActivityController<T> {
        frameClockAfterEarlierTests()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(type, intent).setup()
        pump()
        return controller
    }

    /**
     * Types the text into the field as a device's keyboard does: the field focused, each character committed through
     * its input connection, one frame between keys (setText would hide what a rebind does to the field under typing).
     */
    fun type(field: View, text: String) {
        field.requestFocus()
        val connection = field.onCreateInputConnection(android.view.inputmethod.EditorInfo())!!
        for (ch in text) {
            connection.commitText(ch.toString(), 1)
            pump(1)
        }
    }

    /** Lets the main thread run for a while in frames; network answers come on background threads. */
    fun pump(rounds: Int = 15) {
        repeat(rounds) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(40)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Lets the main thread run until the condition holds (e.g. a server's answer is shown), PATIENCE_MS at most. */
    fun pumpUntil(condition: () -> Boolean): Boolean {
        repeat(PATIENCE_MS / 600) { if (condition()) return true; pump() }
        return condition()
    }

    /**
     * For tests whose frames run freely (no signIn): lets the main thread's due work run until the condition holds
     * (requests run on background threads and come back to it), PATIENCE_MS at most.
     */
    fun waitUntil(condition: () -> Boolean) {
        repeat(PATIENCE_MS / 25) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * The answer of a load that hands its result to the main thread, which keeps running meanwhile, frame by frame:
     * a layout pass that a view asked for holds the main thread's plain messages back until its frame.
     */
    fun <T : Any> await(single: Single<T>): T {
        val result = AtomicReference<Result<T>>()
        single.subscribe({ result.set(Result.success(it)) }, { result.set(Result.failure(it)) })
        repeat(PATIENCE_MS / 25) {
            result.get()?.let { return it.getOrThrow() }
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    /** A record as the stand-in server holds it now (its own '_' keys included). */
    fun record(server: StubServer, list: String, idKey: String, id: String): com.google.gson.JsonObject =
        server.state().javaClass.getDeclaredMethod("find", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(server.state(), list, idKey, id) as com.google.gson.JsonObject

    /**
     * The courier has read every message (the newest, 3, is the last read on the server), and the messages that a
     * home screen's presenter holds update: the updated messages come back.
     */
    fun readAllMessages(server: StubServer, presenter: Any): NotificationsList {
        record(server, "couriers", "id", "501").addProperty("_last_read_notification_id", 3)
        val messages = presenter.javaClass.getDeclaredField("notificationsList").apply { isAccessible = true }
            .get(presenter) as NotificationsList
        messages.update()
        if (!pumpUntil { !messages.isUpdateInProgress }) throw AssertionError("the messages' update timed out")
        pump()
        return messages
    }

    /** Every fragment of the activity, children included. */
    fun fragments(activity: FragmentActivity): List<Fragment> {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    /** The shown texts of the activity's windows: TextViews (a hint in an empty one) and Compose text nodes. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> {
        // A user reads a screen once it is laid out and stands still: a window just shown gets its frame first, and
        // what moves (a message sliding in) ends its movement, half a second at most.
        if (view.rootView.isLayoutRequested) ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        repeat(30) { if (animating()) ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS) }
        val out = mutableListOf<String>()
        collect(view, out)
        assertApart(view)
        assertUsable(view)
        System.getProperty("screens.png")?.let { snapshot(view, java.io.File(it)) }
        return out
    }

    /**
     * Whether an animator of the main thread that ends runs (Android's AnimationHandler holds one callback for each);
     * a spinner's endless one does not count.
     */
    private fun animating(): Boolean {
        fun ends(a: Any?): Boolean = when (a) {
            is android.animation.ValueAnimator -> a.repeatCount != android.animation.ValueAnimator.INFINITE
            is android.animation.AnimatorSet -> a.childAnimations.all { ends(it) }
            else -> false
        }
        val handler = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null)
        val callbacks = handler.javaClass.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }.get(handler)
        return (callbacks as List<*>).any { ends(it) }
    }

    private var snapshots = 0

    /**
     * With -Dscreens.png=DIR (and -Drobolectric.graphicsMode=NATIVE), each screen read is drawn to a PNG in DIR, to
     * look at as a user would.
     */
    private fun snapshot(view: View, dir: java.io.File) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        dir.mkdirs()
        val test = Throwable().stackTrace.firstOrNull { it.className.endsWith("Test") }
        val name = "${++snapshots}-${test?.className?.substringAfterLast('.')}.${test?.methodName}.png"
        java.io.FileOutputStream(java.io.File(dir, name)).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Views that are meant to lie over others, by their ids: a sheet's outside that closes it on a tap; a panel's
     * dimming scrim (background) that collapses the panel on a tap; the day list's coach mark (onboarding) that dims
     * the list around the filter button; a map's own attribution line; a video's player under its messages. A progress (ProgressBar) over its content is
     * one too.
     */
    private val covering = setOf("touch_outside", "background", "onboarding", "attribution", "playerView")

    /**
     * Empty views laid over a field to take its taps, by their ids: a row's cover (the order filters' buyout amount
     * opens its editor), a bank selector's overlay (opens the bank list).
     */
    private val tapCatchers = setOf("coverView", "overlay")

    /**
     * Fails when two shown views that show a text or take a tap, neither inside the other, overlap by more than a
     * third of the smaller one: a user could not read them or would tap the wrong one.
     */
    fun assertApart(root: View) {
        val shown = mutableListOf<Pair<View, Rect>>()
        fun gather(view: View) {
            if (!view.isShown || view is ProgressBar || idName(view) in covering || covered(view)) return
            // A message (snackbar) lies over the screen for a while, as meant: its own views lie apart.
            if (view is ru.mibetec.base.ui.snackbar.SnackbarView && view !== root) return assertApart(view)
            val rect = Rect()
            val catcher = idName(view) in tapCatchers && (view !is ViewGroup || view.childCount == 0)
            if (!catcher && ((view is TextView && view.text.isNotEmpty()) || view.isClickable) && view.getGlobalVisibleRect(rect) &&
                !rect.isEmpty
            ) shown += view to rect
            if (view is ViewGroup) for (i in 0 until view.childCount) gather(view.getChildAt(i))
        }
        gather(root)
        fun area(r: Rect) = r.width().toLong() * r.height()
        fun within(inner: View, outer: View): Boolean {
            var v: Any? = inner.parent
            while (v is View) { if (v === outer) return true; v = v.parent }
            return false
        }
        fun describe(v: View, r: Rect) = "${v.javaClass.simpleName} ${idName(v) ?: ""} \"${(v as? TextView)?.text ?: ""}\" $r"
        for (i in shown.indices) for (j in i + 1 until shown.size) {
            val (a, ra) = shown[i]
            val (b, rb) = shown[j]
            if (within(a, b) || within(b, a)) continue
            val both = Rect()
            if (both.setIntersect(ra, rb) && area(both) * 3 > minOf(area(ra), area(rb)))
                throw AssertionError("views lie on one another: ${describe(a, ra)} and ${describe(b, rb)}")
        }
    }

    /**
     * Fails when a shown view that shows a text, takes a tap or takes input can't be used: it has no size; it lies
     * outside its window, or its container hides it, and no container that scrolls holds it (ScrollView,
     * RecyclerView, ViewPager, a bottom sheet or panel); it lies beyond the side of the container that scrolls it
     * where that container does not scroll (a vertical list's width, a horizontal one's height); a Button, or a
     * TextView that takes a tap, shows no word (a check box or a switch may have its word beside it), or another
     * view that takes a tap shows neither a word nor an image. A list that holds rows has a size, and a spinner that
     * turns lies over no words (it is shown while a load runs, over an empty place).
     */
    fun assertUsable(root: View) {
        val window = Rect(0, 0, root.rootView.width, root.rootView.height)
        fun scrolls(v: View) = v is android.widget.ScrollView || v is android.widget.HorizontalScrollView ||
            v is androidx.core.widget.NestedScrollView || v is androidx.recyclerview.widget.RecyclerView ||
            v is androidx.viewpager.widget.ViewPager || v is android.widget.AbsListView || v is ru.mibetec.base.ui.bottom_panel.BottomPanel ||
            ((v.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.behavior is
                com.google.android.material.bottomsheet.BottomSheetBehavior<*>)
        /** The nearest container that scrolls, if any. */
        fun scroller(v: View): View? {
            var p: Any? = v.parent
            while (p is View) { if (scrolls(p)) return p; p = p.parent }
            return null
        }
        // Sideways: a horizontal scroller, a pager, a horizontal list.
        fun upAndDown(v: View) = v !is android.widget.HorizontalScrollView && v !is androidx.viewpager.widget.ViewPager &&
            (v as? androidx.recyclerview.widget.RecyclerView)?.layoutManager?.canScrollHorizontally() != true
        // Where the view rests in its window: a translation or a scale is a movement (a slide, a drag, a show).
        fun rest(view: View): Rect {
            var x = view.left
            var y = view.top
            var p: Any? = view.parent
            while (p is View) { x += p.left - p.scrollX; y += p.top - p.scrollY; p = p.parent }
            return Rect(x, y, x + view.width, y + view.height)
        }
        fun showsSomething(v: View): Boolean = v.isShown && when (v) {
            is android.widget.CompoundButton -> true // its box or its thumb
            is TextView -> shown(v).isNotEmpty() || v.compoundDrawables.any { it != null }
            is android.widget.ImageView -> v.drawable != null
            // A spinner in place of its button's icon while a load runs; a video's surface.
            is ProgressBar, is android.view.SurfaceView, is android.view.TextureView -> true
            is ViewGroup -> (0 until v.childCount).any { showsSomething(v.getChildAt(it)) }
            else -> false
        }
        fun describe(v: View) = "${v.javaClass.simpleName} ${idName(v) ?: ""} \"${(v as? TextView)?.text ?: ""}\""
        val words = mutableListOf<Rect>()
        val spinners = mutableListOf<Pair<View, Rect>>()
        fun check(view: View) {
            if (!view.isShown || idName(view) in covering || covered(view)) return
            val rect = rest(view)
            if (view is ProgressBar) {
                if (view.isIndeterminate) spinners += view to rect
                return
            }
            val catcher = idName(view) in tapCatchers && (view !is ViewGroup || view.childCount == 0)
            val word = view is TextView && view.text.isNotEmpty()
            val list = view is androidx.recyclerview.widget.RecyclerView && (view.adapter?.itemCount ?: 0) > 0
            // A field takes input: an EditText, a choice (a spinner, empty until chosen), or a view with its own input
            // connection (the code cells).
            val input = view is android.widget.EditText || view is android.widget.Spinner || view !is TextView && view.javaClass.getMethod(
                "onCreateInputConnection", android.view.inputmethod.EditorInfo::class.java
            ).declaringClass != View::class.java
            if (word || view.isClickable || input || list) {
                if (view.width <= 0 || view.height <= 0) throw AssertionError("a view has no size: ${describe(view)}")
                val scroller = scroller(view)
                if (scroller == null) {
                    if (!window.contains(rect)) throw AssertionError("a view lies outside its window $window: ${describe(view)} $rect")
                    if (!view.getGlobalVisibleRect(Rect())) throw AssertionError("a view is hidden by its container: ${describe(view)} $rect")
                } else {
                    // It scrolls into sight one way only: the other way it lies within its container.
                    val box = rest(scroller)
                    val across = if (upAndDown(scroller)) rect.left >= box.left && rect.right <= box.right
                    else rect.top >= box.top && rect.bottom <= box.bottom
                    if (!across) throw AssertionError("a view lies across the side of its scrolling ${describe(scroller)} $box: ${describe(view)} $rect")
                }
                if (view.isClickable && !catcher && !input) {
                    // A check box or a switch shows its box; its word may stand beside it, in the same row.
                    val labelled = view is android.widget.CompoundButton && (view.parent as? ViewGroup)?.let { row ->
                        (0 until row.childCount).any { row.getChildAt(it).let { v -> v !== view && v is TextView && v.isShown && v.text.isNotEmpty() } }
                    } == true
                    val wordless = (view is android.widget.Button || view is TextView) && !word && !labelled
                    if (wordless || !showsSomething(view)) throw AssertionError("a view takes a tap and shows no word: ${describe(view)}")
                }
                if (word) words += rect
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) check(view.getChildAt(i))
        }
        check(root)
        for ((spinner, at) in spinners) for (w in words) {
            val both = Rect()
            if (both.setIntersect(at, w) && area(both) * 3 > minOf(area(at), area(w)))
                throw AssertionError("a turning spinner lies over words: ${describe(spinner)} $at")
        }
    }

    private fun area(r: Rect) = r.width().toLong() * r.height()

    /** Where the view stands in its window now. */
    fun at(view: View): Rect = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /**
     * Whether an opaque or tap-taking view drawn after the view (a later or higher sibling of it or of a parent: a panel,
     * a top bar, an expanded panel's dimming) covers it whole: a user neither sees nor taps it (the map's own buttons
     * under the order's panel).
     */
    private fun covered(view: View): Boolean {
        val rect = at(view)
        var child = view
        var parent = view.parent
        while (parent is ViewGroup) {
            val index = parent.indexOfChild(child)
            for (i in 0 until parent.childCount) {
                val other = parent.getChildAt(i)
                val later = other.z > child.z || (other.z == child.z && i > index)
                if (other !== child && later && other.isShown &&
                    (other.background?.opacity == android.graphics.PixelFormat.OPAQUE || other.isClickable) &&
                    at(other).contains(rect)
                ) return true
            }
            child = parent
            parent = parent.parent
        }
        return false
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** Scrolls the lists in the view down by half their height, as a user does to see the rows further down. */
    fun scrollDown(view: View) =
        descendants(view).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollBy(0, it.height / 2) }

    /** Taps the shown text (a clickable view or Compose node holding it), then lets the screen answer. */
    fun click(root: View, text: String) {
        val target = find(root, text) ?: throw AssertionError("no \"$text\" among ${texts(root)}")
        target()
        pump()
    }

    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    private fun find(view: View, text: String): (() -> Unit)? {
        if (!view.isShown) return null
        if (view is TextView && shown(view) == text) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            // A disabled control takes the tap and does nothing, as on a device.
            return { if ((v ?: view).isEnabled) (v ?: view).performClick() }
        }
        if (view is ViewRootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode, text)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun find(node: SemanticsNode, text: String): (() -> Unit)? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            val action = n?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: return null
            return { if (SemanticsProperties.Disabled !in n.config) action() }
        }
        node.children.forEach { child -> find(child, text)?.let { return it } }
        return null
    }

    /** A text view's text, or its hint while it has none. */
    private fun shown(view: TextView): String = view.text.ifEmpty { view.hint ?: "" }.toString()

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && shown(view).isNotEmpty()) out += shown(view)
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotEmpty()) out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
