/*
 * Boots the launcher activity, accepts the consent dialog and follows to the screen the splash
 * starts next, printing the visible text at each step. open() resolves an intent to its activity,
 * sets it up and waits about 1.5 s of wall-clock time, so the app's asynchronous work can show on
 * screen.
 */
package com.zendelia.miraclekeyboard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.logging.Level
import java.util.logging.Logger
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as a whole, with Robolectric as its host (README: `mvn -B -q -Pstart test`, not part of the test
 * suite). AppTest starts the stand-in server on 127.0.0.1 and points the app at it through api.baseurl; Robolectric
 * creates the Application the manifest names; this starts the manifest's MAIN/LAUNCHER activity, runs the main
 * looper while the app works, starts the screen the app asks for next, and prints what each screen shows. The
 * server prints each call it answered ([standin]).
 */
class StartApp : AppTest() {
    // the app's own HTTP log repeats what the server prints
    private val httpLog = Logger.getLogger("okhttp3.OkHttpClient").apply { level = Level.OFF }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The package-limited MAIN/LAUNCHER intent resolves to the manifest's launcher activity.
        val splash = open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName))
        show("1. first launch", splash)

        println("\n== 2. tap 同意并继续: the splash binds the device, loads the settings and moves on")
        // The button is looked up by its text in whichever showing dialog holds it; firstNotNullOf
        // throws when none does.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { find(it.window!!.decorView, "同意并继续") }.performClick()
        // The splash finishes once its binding and settings calls are done and it has started the
        // next screen.
        waitFor { splash.isFinishing }
        show("3. next screen", open(shadowOf(app).nextStartedActivity))
    }

    /** Starts the activity the package manager resolves for [intent], and runs the looper a while. */
    private fun open(intent: Intent): Activity {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        // Making the intent explicit gives the activity the same intent it would get from a real
        // start.
        intent.setClassName(info.packageName, info.name)
        val activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup().get()
        // Wall-clock time, so the looper keeps running for the app's work, with no fixed number of
        // tasks.
        val end = System.currentTimeMillis() + 1500
        waitFor { System.currentTimeMillis() > end }
        return activity
    }

    private fun show(step: String, activity: Activity) {
        println("\n== $step: ${activity.javaClass.simpleName}")
        println("   screen: " + texts(activity.window.decorView).joinToString(" | "))
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { println("   dialog: " + texts(it.window!!.decorView).joinToString(" | ")) }
    }

    /**
     * Hidden views are skipped along with their whole subtree, and blank texts are dropped.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unlike texts, this also finds views that are not shown.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
}
