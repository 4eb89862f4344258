/*
 * Exercises Repository's flows against a running server. Each test collects the first value of a
 * call inside runBlocking and checks the decoded result, often fetching a returned URL again to
 * compare bytes. Uploaded photos feed later calls, because swapFace, transformFaceWithAge and
 * swapCartoon all take the URL that the upload returns. The paging source is driven directly
 * through load with Refresh and Append params. Failures are read either as a LoadResult.Error or
 * as an ApiException thrown out of first(). The served and photo helpers come from ScreenTestBase
 * and are shared by every test.
 */
package com.quadelin.data

import android.net.Uri
import android.preference.PreferenceManager
import androidx.paging.PagingSource
import com.quadelin.App
import com.quadelin.data.mode.constant.ImageModerationConstant
import com.quadelin.data.mode.constant.MaterialConstant
import com.quadelin.data.remote.exception.ApiException
import com.quadelin.data.repo.Repository
import com.quadelin.ui.ScreenTestBase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO

/** The data layer's jobs through Repository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest : ScreenTestBase() {

    /**
     * Uploads a new copy of the photo fixture on every call and keeps only its URL, so a test that
     * needs two faces calls it twice.
     */
    private fun upload() = runBlocking { Repository.uploadFile(Uri.fromFile(photo("photo"))).first() }.fileUrl

    @Test
    fun materialListsComeFromTheServerAndPagesEnd() = runBlocking {
        // Page 1 of size 20 for the main type holds five materials, so asking for page 2 below
        // must return an empty list.
        val home = Repository.getRecmTypeList(MaterialConstant.TYPE_MAIN, 1, 20).first()
        assertEquals(5, home.size)
        assertTrue(served(home[0].coverUrl).isNotEmpty())
        assertEquals(emptyList<Any>(), Repository.getRecmTypeList(MaterialConstant.TYPE_MAIN, 2, 20).first())
        // Every random material of type 87 must have the given text in its title, which shows the
        // server filters by type.
        assertTrue(Repository.getRandomTypeList("87").first().all { it.title.contains("双人") })

        // load is called without a Pager: Refresh with a null key starts from page 1, and its
        // nextKey of 2 is the key the Append below passes.
        val source = Repository.RecmTypePagingSource("76")
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        val last = source.load(PagingSource.LoadParams.Append(2, 20, false)) as PagingSource.LoadResult.Page
        // Only the part before '_' is compared, so the rest of each user name may differ between
        // items.
        assertEquals(listOf("cart", "cart"), first.data.map { it.userName.substringBefore('_') })
        assertEquals(2, first.nextKey)
        assertEquals(emptyList<Any>(), last.data)
        // An empty page ends paging: a null nextKey means no further Append is asked for.
        assertEquals(null, last.nextKey)
        // An unknown type is refused by the server, and the source returns that as a
        // LoadResult.Error carrying the server's message instead of throwing.
        val refused = Repository.RecmTypePagingSource("none").load(PagingSource.LoadParams.Refresh(null, 20, false))
        assertEquals("missing type", (refused as PagingSource.LoadResult.Error).throwable.message)
    }

    @Test
    fun uploadThenSwapFaceGivesTheMaterialsVideo() = runBlocking {
        val uploadedUrl = upload()
        // Fetching the returned URL must give back exactly the bytes that were uploaded.
        assertEquals(photo("photo").readBytes().toList(), served(uploadedUrl).toList())

        val result = Repository.swapFace("781", listOf(uploadedUrl)).first()
        assertTrue(result.url.endsWith(".mp4"))
        // Material 781 with one face must produce the bytes of template_1.mp4 from the server's
        // media folder.
        assertEquals(File("stubs/backend/media/template_1.mp4").readBytes().toList(), served(result.url).toList())
        // delFile takes the path after the upload folder prefix, not the full URL; once it has
        // run, fetching the URL must fail.
        Repository.delFile(uploadedUrl.substringAfter("quadelin-upload/")).first()
        assertTrue(runCatching { served(uploadedUrl) }.isFailure)
    }

    @Test
    fun ageGivesAnImageMadeFromThePhoto() = runBlocking {
        // Age 70 is applied to a fresh upload; the result must be 64 pixels wide, and pixel (31,
        // 0), with its alpha masked off by and 0xFFFFFF, must differ from 0xC08040.
        val result = Repository.transformFaceWithAge(70, upload()).first()
        val image = ImageIO.read(served(result.url).inputStream())
        assertEquals(64, image.width)
        assertNotEquals(0xC08040, image.getRGB(31, 0) and 0xFFFFFF)
    }

    @Test
    fun moderationPassesAPhotoAndBlocksAnEmptyOne() = runBlocking {
        // The MIME encoder wraps lines every 76 characters, so the request carries line-wrapped
        // base64 text.
        val photo = Base64.getMimeEncoder().encodeToString(photo("photo").readBytes())
        // The lambda ignores both of its arguments and returns one constant colour on every call;
        // this picture must be blocked while the real photo passes.
        val blank = Base64.getMimeEncoder().encodeToString(photo("blank") { _, _ -> 0xFF3060A0.toInt() }.readBytes())
        assertEquals(ImageModerationConstant.SUGGESTION_PASS, Repository.imageModeration(photo).first().response?.suggestion)
        assertEquals(ImageModerationConstant.SUGGESTION_BLOCK, Repository.imageModeration(blank).first().response?.suggestion)
    }

    @Test
    fun likeIsCountedOnTheMaterial() = runBlocking {
        // A like returns the new count as a string, "1", and an unlike returns "0"; in between,
        // material 782 reads as liked in the type 78 list.
        assertEquals("1", Repository.materialLike("782", MaterialConstant.Like.YES).first())
        val material = Repository.getRandomTypeList("78").first().first { it.id == 782L }
        assertTrue(material.userIsLike)
        assertEquals("0", Repository.materialLike("782", MaterialConstant.Like.NO).first())
    }

    @Test
    fun downloadOfAResultSavesItInTheGallery() = runBlocking {
        // Robolectric's shadow resolver lets the test register an output stream for a content URI,
        // so anything the app writes to that URI lands in the buffer.
        val gallery = shadowOf(App.getApp().contentResolver)
        val movie = ByteArrayOutputStream()
        gallery.registerOutputStream(Uri.parse("content://media/external/video/media/1"), movie)
        val swapped = Repository.swapFace("871", listOf(upload(), upload())).first()
        // The emitted URI must be the registered one, and the written bytes must equal
        // template_2.mp4, the result for material 871 with two faces.
        assertEquals(Uri.parse("content://media/external/video/media/1"), Repository.downMovie(swapped.url).first())
        assertEquals(File("stubs/backend/media/template_2.mp4").readBytes().toList(), movie.toByteArray().toList())
        // The last insert into the resolver must have recorded the mime_type video/mp4.
        assertEquals("video/mp4", gallery.insertStatements.last().contentValues.getAsString("mime_type"))

        val photo = ByteArrayOutputStream()
        gallery.registerOutputStream(Uri.parse("content://media/external/images/media/2"), photo)
        val cartoon = Repository.swapCartoon(upload(), 2).first()
        assertEquals(Uri.parse("content://media/external/images/media/2"), Repository.downPhoto(cartoon.url).first())
        // The saved photo's bytes must equal what the server serves at the cartoon URL.
        assertEquals(served(cartoon.url).toList(), photo.toByteArray().toList())
    }

    @Test
    fun anErrorResponseBecomesApiException() = runBlocking {
        // Unknown material 999 makes the server answer with an error, and Repository rethrows it
        // as an ApiException carrying the server's text.
        val error = runCatching { Repository.swapFace("999", listOf(upload())).first() }.exceptionOrNull()
        assertTrue(error is ApiException)
        assertEquals("no such material: 999", error?.message)
    }

    @Test
    fun theCountryIsStoredAtStart() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.getApp())
        // The country is stored some time after start, so the test polls until the key exists and
        // only then checks its value.
        waitFor { preferences.getString("ip_country_key", null) != null }
        assertEquals("United States", preferences.getString("ip_country_key", null))
    }
}
