// Stand-in for the app's backend, which is not available here: a small working HTTP server
// (JDK com.sun.net.httpserver) for the material lists, likes, the face jobs (swap face,
// two-person, cartoon, animal, age), image moderation, the IP lookup, the Aliyun OSS object
// storage that the OSS SDK uploads to, and the media that the materials name. It serves the
// materials of stubs/backend/materials.json and answers each request from what it is sent.
package com.quadelin.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/**
 * The backend on 127.0.0.1:[start]'s port (BuildConfig.SERVER_URL). Answers are wrapped as
 * `{"error_code":0,"error_message":"","data":...}`; a request that can't be served gets a
 * non-zero error_code and a message. Uploads and results live in memory until [stop].
 */
object BackendServer {
    /** The data file and the media folder, relative to the project root (where tests run). */
    private val root = File("stubs/backend")
    private val gson = Gson()

    private var server: HttpServer? = null
    private var base = ""
    private val materials = ArrayList<JsonObject>()
    private var ipCountries = JsonObject()

    /** Uploaded objects and job results by path ("/bucket/key"). */
    private val objects = ConcurrentHashMap<String, ByteArray>()

    /** Starts serving on [port] unless this server already does. */
    @JvmStatic
    @Synchronized
    fun start(port: Int) {
        if (server != null) return
        System.setProperty("java.awt.headless", "true")
        val data = JsonParser.parseString(File(root, "materials.json").readText()).asJsonObject
        materials.clear()
        data.getAsJsonArray("materials").forEach { materials.add(it.asJsonObject) }
        ipCountries = data.getAsJsonObject("ip_countries")
        objects.clear()
        base = "http://127.0.0.1:$port/"
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
            createContext("/") { exchange ->
                try {
                    handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            start()
        }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** A request that the app made wrongly: its message goes back with [code]. */
    private class Refused(val code: Int, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        try {
            when {
                method == "POST" && path == "/material/recommend" -> wrapped(exchange) { materialList(params(exchange), false) }
                method == "POST" && path == "/material/random" -> wrapped(exchange) { materialList(params(exchange), true) }
                method == "POST" && path == "/material/like" -> wrapped(exchange) { like(params(exchange)) }
                method == "POST" && (path == "/swap/faces" || path == "/gm/face_swap") ->
                    wrapped(exchange) { swapFaces(params(exchange)) }
                method == "POST" && (path == "/swap/animal" || path == "/gm/animal") ->
                    wrapped(exchange) { animal(params(exchange)) }
                method == "POST" && (path == "/swap/cartoon" || path == "/gm/cartoon") ->
                    wrapped(exchange) { cartoon(params(exchange)) }
                method == "POST" && (path == "/face/age" || path == "/gm/face_age") ->
                    wrapped(exchange) { age(params(exchange)) }
                method == "POST" && path == "/moderation/image" -> json(exchange, moderation(params(exchange).text("photo_url")))
                method == "POST" && path == "/moderation/ims" -> json(exchange, moderation(params(exchange).text("FileContent")))
                method == "GET" && path == "/ip" -> json(exchange, ip(exchange))
                method == "GET" && path.startsWith("/media/") -> media(exchange, path.removePrefix("/media/"))
                else -> storage(exchange, method, path)
            }
        } catch (e: Exception) {
            reply(exchange, 500, "text/plain", e.toString().toByteArray())
        }
    }

    // ---- materials and likes

    private fun materialList(params: JsonObject, random: Boolean): List<JsonObject> {
        val type = params.text("type").toIntOrNull() ?: throw Refused(1004, "missing type")
        val pageSize = params.number("page_size", 20)
        val page = params.number("page", 1)
        val ofType = materials.filter { m -> m.getAsJsonArray("types").any { it.asInt == type } }
        val ordered = if (random) ofType.shuffled() else ofType
        return ordered.drop((page - 1) * pageSize).take(pageSize).map { absolute(it) }
    }

    /** like_enum "0" likes the material, "1" takes the like back; answers the new like count. */
    private fun like(params: JsonObject): String {
        val material = materials.firstOrNull { it["id"].asString == params.text("cid") }
            ?: throw Refused(1003, "no such material: ${params.text("cid")}")
        synchronized(material) {
            val liked = params.text("like_enum") == "0"
            val count = material["like_num"].asInt
            if (liked != material["user_is_like"].asBoolean) {
                material.addProperty("like_num", if (liked) count + 1 else maxOf(0, count - 1))
                material.addProperty("user_is_like", liked)
            }
            return material["like_num"].asString
        }
    }

    /** A copy of [material] whose media paths are URLs of this server. */
    private fun absolute(material: JsonObject): JsonObject = material.deepCopy().apply {
        remove("types")
        for (key in listOf("media_url", "cover_img", "user_head_photo", "other_url")) {
            val value = get(key)?.asString ?: continue
            addProperty(key, value.split('#').filter { it.isNotEmpty() }.joinToString("#") { base + it })
        }
    }

    // ---- the face jobs: results are made from the uploaded photo and served back

    /** Swap face and two-person swap: the material's own video (no face-swap model here), once the uploaded faces are found. */
    private fun swapFaces(params: JsonObject): Map<String, String> {
        val code = params.text("video_code")
        val material = materials.firstOrNull { it["id"].asString == code || it["text1"].asString == code }
            ?: throw Refused(1003, "no such material: $code")
        val photos = params.getAsJsonArray("img_url_list")?.map { it.asString }.orEmpty()
        if (photos.isEmpty()) throw Refused(1004, "missing img_url_list")
        photos.forEach { photo(it) }
        return videoResult(photos[0], material, "swap_$code")
    }

    private fun animal(params: JsonObject): Map<String, String> {
        val url = params.text("image_url").ifEmpty { params.getAsJsonArray("img_url_list")?.firstOrNull()?.asString.orEmpty() }
        photo(url)
        val material = materials.first { it["user_name"].asString.startsWith("animal_change") }
        return videoResult(url, material, "animal")
    }

    /** Cartoon: the photo posterized, with more colour levels for a higher style. */
    private fun cartoon(params: JsonObject): Map<String, String> {
        val url = params.text("img_url").ifEmpty { params.getAsJsonArray("img_url_list")?.firstOrNull()?.asString.orEmpty() }
        val style = params.number("style", 1)
        val step = 256 / (2 + style)
        return imageResult(url, "cartoon_$style") { channels -> channels.map { minOf(255, it / step * step + step / 2) } }
    }

    /** Age: the photo faded towards sepia, the more the older the target age. */
    private fun age(params: JsonObject): Map<String, String> {
        val url = params.text("image_url")
        val age = params.number("target_age", 0)
        val amount = (age / 100.0).coerceIn(0.0, 1.0)
        val result = imageResult(url, "age_$age") { channels ->
            val gray = 0.3 * channels[0] + 0.59 * channels[1] + 0.11 * channels[2]
            val sepia = listOf(minOf(255.0, gray * 1.1), gray, gray * 0.8)
            channels.indices.map { (channels[it] * (1 - amount) + sepia[it] * amount).toInt() }
        }
        return result + ("request_id" to "age-$age")
    }

    /** The uploaded photo at [url], decoded; refused when it is not stored here or no image. */
    private fun photo(url: String): BufferedImage {
        val bytes = objects[runCatching { URI(url).path }.getOrNull() ?: ""] ?: throw Refused(1001, "no such photo: $url")
        return ImageIO.read(ByteArrayInputStream(bytes)) ?: throw Refused(1002, "not an image: $url")
    }

    /** Stores the photo at [url] with [pixel] applied to each pixel's red, green and blue as a PNG result. */
    private fun imageResult(url: String, job: String, pixel: (List<Int>) -> List<Int>): Map<String, String> {
        val image = photo(url)
        val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            val (r, g, b) = pixel(listOf(rgb shr 16 and 255, rgb shr 8 and 255, rgb and 255))
            out.setRGB(x, y, (r shl 16) or (g shl 8) or b)
        }
        val path = "/results/${name(url)}_$job.png"
        objects[path] = png(out)
        return mapOf("result_url" to base + path.removePrefix("/"))
    }

    private fun videoResult(url: String, material: JsonObject, job: String): Map<String, String> {
        val path = "/results/${name(url)}_$job.mp4"
        objects[path] = File(root, material["media_url"].asString).readBytes()
        return mapOf("result_url" to base + path.removePrefix("/"))
    }

    /** The upload's name without folder and extension, which names its results. */
    private fun name(url: String) = URI(url).path.substringAfterLast('/').substringBeforeLast('.')

    private fun png(image: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    // ---- moderation and ip

    /**
     * Pass for a photo (Base64, or the URL of an upload) that decodes to an image with more than
     * one colour; Block for anything else.
     */
    private fun moderation(photo: String): Map<String, Any> {
        val bytes = if (photo.startsWith("http")) objects[URI(photo).path]
        else runCatching { Base64.getMimeDecoder().decode(photo) }.getOrNull()
        val image = bytes?.let { runCatching { ImageIO.read(ByteArrayInputStream(it)) }.getOrNull() }
        val content = image != null && (0 until image.height).any { y ->
            (0 until image.width).any { x -> image.getRGB(x, y) != image.getRGB(0, 0) }
        }
        val response = if (content) mapOf("Label" to "Normal", "Suggestion" to "Pass")
        else mapOf("Label" to "Custom", "Suggestion" to "Block")
        return mapOf("Response" to response)
    }

    private fun ip(exchange: HttpExchange): Map<String, String> {
        val ip = exchange.remoteAddress.address.hostAddress
        return mapOf("ip" to ip, "country" to (ipCountries[ip]?.asString ?: ""), "city_name" to "", "region_name" to "")
    }

    // ---- OSS object storage and media

    /**
     * The OSS SDK's requests, path-style: PUT, GET and DELETE /<bucket>/<key>, and
     * POST /<bucket>/?delete with the keys to delete as XML.
     */
    private fun storage(exchange: HttpExchange, method: String, path: String) {
        when {
            // No request signature is checked and any path is stored, where OSS refuses a request
            // whose signature does not match with a 403.
            method == "PUT" -> {
                val bytes = exchange.requestBody.readBytes()
                objects[path] = bytes
                // The ETag is the byte array's hash code in quotes, where OSS gives the content's
                // MD5 in hex for a simple upload.
                exchange.responseHeaders.add("ETag", "\"${bytes.contentHashCode()}\"")
                reply(exchange, 200, "text/plain", ByteArray(0))
            }
            method == "GET" -> {
                // A missing object is a 404 with a plain-text body, where OSS answers with an XML
                // error document whose code is NoSuchKey.
                val bytes = objects[path] ?: return reply(exchange, 404, "text/plain", "no such object".toByteArray())
                reply(exchange, 200, contentType(path), bytes)
            }
            method == "DELETE" -> {
                objects.remove(path)
                reply(exchange, 204, "text/plain", null)
            }
            method == "POST" && exchange.requestURI.query == "delete" -> {
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                // Every key in the body is reported deleted, whether it was stored or not, and a
                // Quiet element is not looked at; in quiet mode OSS lists only the keys it failed
                // to delete.
                val keys = Regex("<Key>(.*?)</Key>").findAll(body).map { it.groupValues[1] }.toList()
                val bucket = path.trim('/')
                keys.forEach { objects.remove("/$bucket/$it") }
                val deleted = keys.joinToString("") { "<Deleted><Key>$it</Key></Deleted>" }
                reply(exchange, 200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DeleteResult>$deleted</DeleteResult>".toByteArray())
            }
            else -> reply(exchange, 404, "text/plain", "no such endpoint".toByteArray())
        }
    }

    private fun media(exchange: HttpExchange, name: String) {
        val file = File(root, "media/$name")
        if (name.contains("..") || !file.isFile) return reply(exchange, 404, "text/plain", "no such media".toByteArray())
        reply(exchange, 200, contentType(name), file.readBytes())
    }

    private fun contentType(path: String) = when (path.substringAfterLast('.').lowercase()) {
        "mp4" -> "video/mp4"
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        else -> "application/octet-stream"
    }

    // ---- requests and replies

    /** The request's JSON body, or its form fields. */
    private fun params(exchange: HttpExchange): JsonObject {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (body.trimStart().startsWith("{")) return JsonParser.parseString(body).asJsonObject
        return JsonObject().apply {
            body.split('&').filter { it.contains('=') }.forEach {
                addProperty(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('='), "UTF-8"))
            }
        }
    }

    private fun JsonObject.text(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    private fun JsonObject.number(key: String, default: Int) = text(key).toIntOrNull() ?: default

    private fun wrapped(exchange: HttpExchange, data: () -> Any) {
        val answer = try {
            mapOf("error_code" to 0, "error_message" to "", "data" to data())
        } catch (refused: Refused) {
            mapOf("error_code" to refused.code, "error_message" to refused.message, "data" to null)
        }
        json(exchange, answer)
    }

    private fun json(exchange: HttpExchange, answer: Any) {
        reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())
    }

    private fun reply(exchange: HttpExchange, status: Int, type: String, body: ByteArray?) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.responseHeaders.add("x-oss-request-id", "backend")
        if (body == null) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
        }
    }
}
