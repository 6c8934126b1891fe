/*
 * Drives the feedback flow under Robolectric: reaching the web feedback page from the Mine tab,
 * sending feedback with an album picture or a camera photo, and refusing a bad contact. Each test
 * signs in first and then follows the intents each screen starts. The next activity is opened from
 * the started intent with open(), which checks the target class and lets the main looper run.
 * Pictures are real small JPEG files, and the picker or camera result is fed back with
 * receiveResult, the way the system would return it.
 */
package com.aliyun.iot.ilop.mellaza.page.my.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.aliyun.iot.ilop.mellaza.AppTest
import com.aliyun.iot.ilop.mellaza.base.SkipActivityManage
import com.aliyun.iot.ilop.mellaza.page.cloud.WebActivity
import com.aliyun.iot.ilop.mellaza.page.main.MainActivity
import com.hs.smart.util.FileManager
import com.xc.lvision.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

class FeedbackTest : AppTest() {

    /**
     * Read on each use, so it always names the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs the main-looper work that falls due within one simulated second, which covers posted
     * and short delayed tasks such as popups and list loads.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Asserts that the intent targets the expected class before building it, so a wrong navigation
     * fails on the class name; the activity is then created, started and resumed, and the looper
     * is settled.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /**
     * Collects the text of every TextView, edits and buttons included, depth-first through the
     * view tree; a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun mineTabFeedbackOpensTheFeedbackPageForTheSignedInUser() {
        val user = signIn()
        // Index 2 in key_page_index selects the page that holds ll_feedback, which is waited for
        // below.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("key_page_index", 2)).setup().get()
        settle()
        waitUntil("Mine tab") { main.findViewById<View>(R.id.ll_feedback) != null }
        main.findViewById<View>(R.id.ll_feedback).performClick()

        // The feedback page is a WebActivity, and the URL it loaded is read from the WebView's
        // shadow.
        val web = open(WebActivity::class.java, shadowOf(app).nextStartedActivity)
        val url = shadowOf(web.findViewById<WebView>(R.id.web_view_pay)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://feedback.example/mobile/pages/feedback/home/index?"))
        // The trailing & makes the match end at the whole session id, so a longer id that starts
        // with the same characters would not pass.
        assertTrue(url, url.contains("sessionId=${user.sessionId}&"))
        // The app's own title bar is hidden for this page.
        assertEquals(View.GONE, web.findViewById<View>(R.id.title_container).visibility)
    }

    @Test
    fun feedbackWithAPictureIsSentAndListedInTheRecords() {
        signIn()
        // Both image permissions are granted, so whichever one the app checks on the simulated
        // Android version is held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SkipActivityManage.startFeedBackActivtiy(host)
        val menu = open(FeedBackActivtiy::class.java, shadowOf(app).nextStartedActivity)
        menu.findViewById<View>(R.id.feedback_type1_rl).performClick()
        val submit = open(FeedbackSubmitActivtiy::class.java, shadowOf(menu).nextStartedActivity)

        submit.findViewById<View>(R.id.submit_img_add).performClick()
        settle()
        // The add button opens a popup window; album_rel picks from the album, which starts a
        // picker activity for a result.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.album_rel).performClick()
        // A real 64×48 RGB JPEG is written, so the app has an image it can decode.
        val picture = File(app.filesDir, "shot.jpg").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // Returns the file's Uri to the request the screen started, as a picker would after the
        // user chose it.
        shadowOf(submit).receiveResult(shadowOf(submit).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        submit.findViewById<EditText>(R.id.submit_edit).setText("The camera drops offline at night")
        submit.findViewById<EditText>(R.id.contact_edit).setText("user@example.com")
        submit.findViewById<View>(R.id.submit).performClick()
        // The screen finishing is what marks the feedback as sent.
        waitUntil("feedback sent") { submit.isFinishing }

        // right_img on the feedback menu opens the records list.
        menu.findViewById<View>(R.id.right_img).performClick()
        val records = open(FeedbackRecordActivity::class.java, shadowOf(menu).nextStartedActivity)
        // A record shows the contact in parentheses directly before the message, with no space
        // between them.
        waitUntil("records") { texts(records.window.decorView).contains("(user@example.com)The camera drops offline at night") }
    }

    /** The screen is recreated (say, rotated) while the camera app takes the picture: the picture still goes with the feedback. */
    @Test
    fun aPhotoTakenWhileTheScreenIsRecreatedIsSent() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The controller is kept, not just its activity, so the screen can be recreated below.
        val screen = Robolectric.buildActivity(FeedbackSubmitActivtiy::class.java, Intent(app, FeedbackSubmitActivtiy::class.java).putExtra("feedback", 2)).setup()
        settle()
        screen.get().findViewById<View>(R.id.submit_img_add).performClick()
        settle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.photo_rel).performClick()
        // The camera request carries the output Uri the camera app is to write into.
        val capture = shadowOf(screen.get()).nextStartedActivityForResult.intent
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Destroys and rebuilds the activity while the camera is away, so the new instance has to
        // find the output location without the old instance's fields.
        screen.recreate()
        // The photo is written to the app's cache folder under the output Uri's file name, where
        // the camera would have left it.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", File(FileManager.getCacheFileDir(app), output.lastPathSegment!!))
        // get() now returns the recreated instance, which is the one that receives the result.
        val submit = screen.get()
        // No data Intent comes back, so the photo can only be found through the output location.
        shadowOf(submit).receiveResult(capture, Activity.RESULT_OK, null)
        submit.findViewById<EditText>(R.id.submit_edit).setText("The camera drops offline at night")
        submit.findViewById<EditText>(R.id.contact_edit).setText("user@example.com")
        submit.findViewById<View>(R.id.submit).performClick()
        waitUntil("feedback sent") { submit.isFinishing }
    }

    @Test
    fun aContactThatIsNeitherEmailNorPhoneIsRefused() {
        signIn()
        val submit = open(FeedbackSubmitActivtiy::class.java, Intent(app, FeedbackSubmitActivtiy::class.java).putExtra("feedback", 2))
        submit.findViewById<EditText>(R.id.submit_edit).setText("Please add a night mode")
        submit.findViewById<EditText>(R.id.contact_edit).setText("not a contact")
        submit.findViewById<View>(R.id.submit).performClick()
        settle()
        // The contact is checked before anything is sent: the feedback_tip_1 toast appears and the
        // screen stays open.
        assertEquals(app.getString(com.hs.http.R.string.feedback_tip_1), ShadowToast.getTextOfLatestToast())
        assertTrue(!submit.isFinishing)
    }
}
