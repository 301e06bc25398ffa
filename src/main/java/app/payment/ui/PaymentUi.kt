// Room and coroutine internals are reached directly by the helpers below.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package app.payment.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.Spanned
import android.transition.TransitionValues
import android.util.Log
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse
import android.widget.EdgeEffect
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.leanback.transition.FadeAndShortSlide
import androidx.savedstate.SavedStateRegistryOwner
import androidx.compose.foundation.text.ceilToIntPx
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.core.widget.EdgeEffectCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.nexdev.fluap2p.R
import androidx.core.view.ViewCompat.UnhandledKeyEventManager
import org.welbenix.android.R.drawable as R_drawable
import org.welbenix.android.beans.ContactChannelSpec
import org.welbenix.android.beans.PaymentScreenState
import org.welbenix.android.beans.RenewContacts
import org.welbenix.android.db.AppDatabase_Impl
import org.welbenix.android.payment.PaymentComposables
import org.welbenix.android.payment.PaymentViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.collections.builders.ListBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Cached class loader returned by dynamiteClassLoader, written only inside that synchronized
 * function. A null value makes the next call resolve it again, so a thread whose context loader is
 * still null is read again on each call.
 */
var dynamiteLoader: ClassLoader? = null
/**
 * Thread whose context class loader supplies dynamiteLoader. It is found or created on the first
 * lookup and reused afterwards, and stays null when the thread groups could not be enumerated.
 */
var dynamiteThread: Thread? = null
/**
 * Set once the onMenuKeyEvent lookup in dispatchKeyEvent has run, whether or not it found the
 * method, so a missing method costs only one reflective lookup.
 */
var actionBarMenuKeyMethodFetched: Boolean = false
/**
 * Result of that lookup. It is null when the action bar class has no such method, and the menu key
 * then goes through normal window dispatch.
 */
var actionBarMenuKeyMethod: Method? = null
/**
 * The same run-once flag, here for the reflective lookup of the dialog's key listener field.
 */
var dialogKeyListenerFieldFetched: Boolean = false
/**
 * Accessible handle to that field, or null when the lookup failed; dispatchKeyEvent then treats
 * the dialog as having no listener.
 */
var dialogKeyListenerField: Field? = null

/**
 * Applies translated text to Compose semantics nodes. Each response is keyed by virtual view id,
 * and that key, narrowed to Int, finds the node. The translated "android:text" value is passed as
 * an AnnotatedString to the node's SetTextSubstitution action. Any missing link (no response, no
 * text value, no node, no action) skips only that entry, so a partial response still updates the
 * rest.
 */
internal fun applyTranslationResponses(manager: androidx.compose.ui.contentcapture.AndroidContentCaptureManager, responses: LongSparseArray<ViewTranslationResponse>) {
    val size = responses.size()
    for (index in 0 until size) {
        val key = responses.keyAt(index)
        val response = responses.get(key) ?: continue
        val value: TranslationResponseValue = response.getValue("android:text") ?: continue
        val text = value.text ?: continue
        val nodeWithBounds = manager.currentSemanticsNodes[key.toInt()] as androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds? ?: continue
        val node = nodeWithBounds.semanticsNode ?: continue
        // The action comes from the unmerged config, so only the node's own substitution handler
        // is used, not one merged in from its descendants.
        val action = node.unmergedConfig.props[androidx.compose.ui.semantics.SemanticsActions.SetTextSubstitution] as androidx.compose.ui.semantics.AccessibilityAction<*>? ?: continue
        val setText = action.action as ((Any?) -> Any?)? ?: continue
        setText.invoke(androidx.compose.ui.text.AnnotatedString(text.toString()))
    }
}

/**
 * Runs one SQL statement on a raw connection: prepare, a single step, then use closes the
 * statement even when step throws. Only the first step is taken, so result rows beyond the first
 * are never read.
 */
fun executeSql(connection: androidx.sqlite.SQLiteConnection, sql: String) {
    connection.prepare(sql).use { statement ->
        statement.step()
    }
}

/**
 * Computes the packed constraints a text layout is finally measured with. Width is bounded by the
 * incoming max only when the text can wrap or ellipsize and that width is bounded; otherwise it is
 * unbounded. Example: min 0, max 200, softWrap true and intrinsic 150.3 round up to 151, inside
 * 0..200, so 151; intrinsic 300.0 is held to 200. With softWrap false and clip overflow the width
 * becomes 300. When min equals max, say 120 and 120, the intrinsic is ignored and 120 is used.
 */
fun finalTextConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
    val maxWidth = if ((softWrap || TextOverflow(overflow) == TextOverflow.Ellipsis || TextOverflow(overflow) == TextOverflow.StartEllipsis || TextOverflow(overflow) == TextOverflow.MiddleEllipsis) &&
        Constraints(constraints).hasBoundedWidth
    ) {
        Constraints(constraints).maxWidth
    } else {
        Int.MAX_VALUE
    }
    val width = if (Constraints(constraints).minWidth != maxWidth) {
        maxIntrinsicWidth.ceilToIntPx().coerceIn(Constraints(constraints).minWidth, maxWidth)
    } else {
        maxWidth
    }
    // fitPrioritizingWidth keeps the computed width and fits the height range 0..maxHeight around
    // it when the packed form cannot hold both exactly; .value hands back the packed Long.
    return Constraints.fitPrioritizingWidth(0, width, 0, Constraints(constraints).maxHeight).value
}

/**
 * Builds the error text for a value a SaveableStateRegistry cannot store; the value goes in
 * through its toString, so null reads as "null".
 */
fun unsupportedSaveableMessage(value: Any?): String {
    return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
}

/**
 * Walks from the view up through its parents, including disjoint view-tree parents, and returns
 * the first SavedStateRegistryOwner stored under the view_tree_saved_state_registry_owner tag.
 * Returns null for a null view, when no view carries the tag, or when the walk reaches a parent
 * that is not a View, since the safe cast then ends the loop.
 */
fun findSavedStateRegistryOwner(view: View?): SavedStateRegistryOwner? {
    var current = view
    while (current != null) {
        val owner = current.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        if (owner != null) {
            return owner
        }
        current = current.getParentOrViewTreeDisjointParent() as? View
    }
    return null
}

/**
 * Treats the Long as two Float bit patterns, the first in the high 32 bits and the second in the
 * low 32, halves each and packs them back the same way. Example: the pair (4.0f, 10.0f) becomes
 * (2.0f, 5.0f).
 */
fun halvePackedFloats(packed: Long): Long {
    val first = Float.fromBits((packed shr 32).toInt()) / 2.0f
    val second = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
    val high = first.toRawBits().toLong()
    // The mask is needed because toLong sign-extends: a negative second value has its top bit set,
    // and without the mask that extension would overwrite the first value in the high half.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * Chooses the coroutine context Room work runs in. In compatibility mode it throws when the
 * caller's context already holds a Room TransactionElement, and otherwise picks the transaction or
 * query context according to inTransaction. Outside compatibility mode it returns the context of
 * the database's own coroutine scope, and inTransaction is ignored.
 */
suspend fun roomCoroutineContext(database: AppDatabase_Impl, inTransaction: Boolean): CoroutineContext {
    return if (database.inCompatibilityMode()) {
        if (coroutineContext[androidx.room.TransactionElement.Key] != null) {
            throw ClassCastException()
        }
        if (inTransaction) database.getTransactionContext() else database.getQueryContext()
    } else {
        database.getCoroutineScope().coroutineContext
    }
}

/**
 * EdgeEffect exposes its stretch distance only from API 31, so older devices report 0, as if
 * nothing were stretched.
 */
fun edgeEffectDistance(effect: EdgeEffect): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return EdgeEffectCompat.getDistance(effect)
    }
    return 0.0f
}

/**
 * Returns -1 for an empty list, so a loop over 0..lastIndex runs zero times.
 */
fun lastIndex(list: List<*>): Int {
    return list.size - 1
}

/**
 * From API 24 the configuration holds a LocaleList whose first entry is the primary locale; older
 * versions only have the single deprecated locale field.
 */
fun getLocaleCompat(configuration: Configuration): Locale {
    return if (Build.VERSION.SDK_INT >= 24) {
        configuration.locales.get(0)
    } else {
        configuration.locale
    }
}

/**
 * nextSpanTransition returns the limit when no span of the type starts or ends in the range, so
 * any other result means such a span exists. Example: in "abc" with a span over 1..2 the first
 * transition is 1, not 3, giving true; with no span it returns 3 and the result is false.
 */
fun hasSpan(spanned: Spanned, type: Class<*>): Boolean {
    return spanned.nextSpanTransition(-1, spanned.length, type) != spanned.length
}

/**
 * Extracts the 5-bit slot selected by shift, a value 0..31. Example: index 100 with shift 5 gives
 * 100 shr 5 = 3, and 3 and 31 = 3; with shift 0 it gives 100 and 31 = 4.
 */
fun indexSegment(index: Int, shift: Int): Int {
    return (index shr shift) and 0x1f
}

/**
 * Only a ContinuationImpl is intercepted here, through the interceptor in its context; any other
 * continuation is returned as it is.
 */
fun interceptedContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
    return (continuation as? ContinuationImpl)?.intercepted() ?: continuation
}

/**
 * The constants sit on the left so a null scheme or authority compares as false instead of
 * throwing; a null uri also gives false.
 */
fun isMediaDocument(uri: Uri?): Boolean {
    return uri != null && "content" == uri.scheme && "media" == uri.authority
}

/**
 * Returns an immutable one-element list; the element may be null, and add or set calls throw
 * UnsupportedOperationException.
 */
fun singletonListOf(element: Any?): List<Any?> {
    return Collections.singletonList(element)
}

/**
 * A non-empty vararg array is wrapped by asList, a fixed-size list backed by that array, while
 * zero arguments return the shared empty list.
 */
fun listOfElements(vararg elements: Any?): List<Any?> {
    return if (elements.size > 0) elements.asList() else emptyList()
}

/**
 * Applies the user's font weight adjustment from API 31. Int.MAX_VALUE is the platform's undefined
 * marker and 0 means no change, so both return null and the caller keeps its typeface. Otherwise
 * the adjustment is added to the typeface weight and clamped to 1..1000: weight 400 with +300
 * gives 700, and weight 900 with +300 gives 1200, held to 1000. Italic is kept.
 */
fun adjustFontWeight(configuration: Configuration, typeface: Typeface): Typeface? {
    if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE &&
        configuration.fontWeightAdjustment != 0
    ) {
        val weight = typeface.weight
        return Typeface.create(typeface, clamp(configuration.fontWeightAdjustment + weight, 1, 1000), typeface.isItalic)
    }
    return null
}

/**
 * Always returns a new mutable ArrayList; with arguments it is filled from the array's list view,
 * so changes to the list do not reach the array.
 */
fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
    return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
}

/**
 * From API 31 the compat call returns how much of the pull the effect consumed. Older
 * EdgeEffect.onPull returns nothing, so the whole delta is reported as consumed.
 */
fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return EdgeEffectCompat.onPullDistance(effect, deltaDistance, displacement)
    }
    effect.onPull(deltaDistance, displacement)
    return deltaDistance
}

/**
 * Maps a list to its smallest read-only form: no elements give the shared empty list and one gives
 * a singleton list. With two or more the same instance is returned, so later changes to a mutable
 * source stay visible through the result.
 */
fun optimizeReadOnlyList(list: List<Any?>): List<Any?> {
    return when (list.size) {
        0 -> emptyList()
        1 -> singletonListOf(list[0])
        else -> list
    }
}

/**
 * Runs a Room block with the right connection and context. When compatibility mode is on, the
 * database is open and a transaction is already running, the block goes straight to useConnection
 * and joins that transaction in place instead of switching context. Otherwise roomCoroutineContext
 * picks the context and withContext runs the block there.
 */
suspend fun performSuspending(
    database: AppDatabase_Impl,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (Any?) -> Any?
): Any? {
    if (database.inCompatibilityMode() && database.isOpenInternal && database.inTransaction()) {
        // b5.g_2 takes inTransaction before isReadOnly, while the builder passed to withContext
        // below takes them the other way round; keep each order as it is.
        return database.useConnection(
            isReadOnly,
            b5.g_2(database, null, block, inTransaction, isReadOnly) as suspend (Any?) -> Any?
        )
    }
    val context = roomCoroutineContext(database, inTransaction)
    return withContext(
        context,
        b5.d_2(database, null, block, isReadOnly, inTransaction) as suspend CoroutineScope.() -> Any?
    )
}

/**
 * Reads the 4-byte big-endian integer at offset 60 of the database file header without opening the
 * database. A shared lock is requested on just those four bytes so other readers are not blocked;
 * it ends when use closes the channel.
 */
fun readDatabaseVersion(file: File): Int {
    return FileInputStream(file).channel.use { channel ->
        val buffer = ByteBuffer.allocate(4)
        channel.tryLock(60L, 4L, true)
        channel.position(60L)
        // A short read means the file ends before byte 64, which is reported as a bad header
        // instead of returning a partial value.
        if (channel.read(buffer) != 4) {
            throw IOException("Bad database header, unable to read 4 bytes at offset 60")
        }
        (buffer as Buffer).rewind()
        // The buffer is rewound first because read left its position at 4; getInt from there would
        // throw BufferUnderflowException. The cast selects Buffer.rewind rather than the
        // ByteBuffer override that newer Java versions add.
        buffer.getInt()
    }
}

/**
 * Returns a remembered QR code bitmap for content at the given size. The pixel size is derived
 * once per density and dp value, and the bitmap is rebuilt only when content or that pixel size
 * changes. Null or blank content and encoding failures give null. Example: 90.dp at density 2.0 is
 * 180 px, so the loops below make 32,400 setPixel calls during composition.
 */
@Composable
fun rememberQrCodeBitmap(content: String?, size: Dp): Bitmap? {
    val density = LocalDensity.current
    val sizePx = remember(density, size) { with(density) { size.roundToPx() } }
    return remember(content, sizePx) {
        var bitmap: Bitmap? = null
        if (content != null && !content.isBlank()) {
            // A margin of 2 keeps a two-module quiet zone around the code instead of the writer's
            // default.
            val hints = Collections.singletonMap(EncodeHintType.MARGIN, 2)
            val matrix = try {
                QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints)
            } catch (e: WriterException) {
                null
            }
            if (matrix != null) {
                // The bitmap takes the matrix's own dimensions, not sizePx, so it matches whatever
                // size the writer returned.
                val width = matrix.width
                val height = matrix.height
                val qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        // Dark modules black, the rest white.
                        qrBitmap.setPixel(x, y, if (matrix.get(x, y)) -16777216 else -1)
                    }
                }
                bitmap = qrBitmap
            }
        }
        bitmap
    }
}

/**
 * Stores the owner where findSavedStateRegistryOwner looks for it; passing null removes it, so
 * later lookups from this view continue to its parents.
 */
fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner?) {
    view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

/**
 * Writes one object argument of the most recently pushed operation. That operation's objects fill
 * the tail of objectArgs, so its first slot is objectArgsSize minus its object count. Example:
 * objectArgsSize 7 and a top operation with 3 objects give base 4, so index 1 lands in slot 5. It
 * must run before another operation is pushed, and index is not checked against the count.
 */
internal fun setOperationObject(operations: Operations, index: Int, value: Any?) {
    operations.objectArgs[operations.objectArgsSize - operations.opCodes[operations.opCodesSize - 1].objects + index] = value
}

/**
 * Same addressing as setOperationObject, with the base computed once for two writes into the top
 * operation's object slots.
 */
internal fun setOperationObjects(operations: Operations, firstIndex: Int, firstValue: Any?, secondIndex: Int, secondValue: Any?) {
    val base = operations.objectArgsSize - operations.opCodes[operations.opCodesSize - 1].objects
    val objects = operations.objectArgs
    objects[firstIndex + base] = firstValue
    objects[base + secondIndex] = secondValue
}

/**
 * Draws with onDraw behind an empty Spacer, so the drawing area's size comes only from modifier;
 * without a size modifier the spacer takes its minimum constraints.
 */
@Composable
fun DrawCanvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    Spacer(modifier.drawBehind(onDraw))
}

/**
 * Rethrows VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
 * normally, so a caller can catch broadly and call this first to let those three escape.
 */
fun throwIfFatal(throwable: Throwable) {
    if (throwable is VirtualMachineError) {
        throw throwable
    }
    if (throwable is ThreadDeath) {
        throw throwable
    }
    if (throwable is LinkageError) {
        throw throwable
    }
}

/**
 * Draws one contact channel as a 173dp rounded card: a centered row of a 12dp icon and the title,
 * then a 90dp QR code of contact. A null or blank contact, or one that fails to encode, shows only
 * the header row because no bitmap comes back.
 */
@Composable
fun ContactChannelCard(
    modifier: Modifier,
    containerColor: Color,
    iconRes: Int,
    title: String,
    contact: String?
) {
    Box(modifier = modifier.height(173.dp).background(containerColor, RoundedCornerShape(6.dp))) {
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
                Spacer(Modifier.width(6.dp))
                Text(text = title, color = Color.White, fontSize = 11.sp)
            }
            Spacer(Modifier.height(12.dp))
            val bitmap = rememberQrCodeBitmap(contact, 90.dp)
            if (bitmap != null) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(90.dp)
                )
            }
        }
    }
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Shows the WhatsApp and Telegram contacts from the renewal info as QR cards. Blank values count
 * as absent, and the specs keep a fixed order, WhatsApp first. No channels emit nothing; one gives
 * a single full-width card; two give two 126dp cards with an 18dp gap, centered. At most two specs
 * exist, so indexes 0 and 1 in the two-card branch are always valid.
 */
@Composable
fun ContactChannels(renewContacts: RenewContacts) {
    var whatsapp = renewContacts.whatsapp
    if (whatsapp == null || whatsapp.isBlank()) {
        whatsapp = null
    }
    val whatsappSpec = if (whatsapp == null) null else ContactChannelSpec(
        colorResource(R.color.color_132316),
        R.mipmap.whatsapp_icon,
        stringResource(R.string.WhatsApp),
        whatsapp
    )
    var telegram = renewContacts.telegram
    if (telegram == null || telegram.isBlank()) {
        telegram = null
    }
    val telegramSpec = if (telegram == null) null else ContactChannelSpec(
        colorResource(R.color.color_101D23),
        R.mipmap.telegram_icon,
        stringResource(R.string.Telegram),
        telegram
    )
    val channels = listOfNotNull(whatsappSpec, telegramSpec)
    if (channels.isEmpty()) {
        return
    }
    if (channels.size == 1) {
        Box(
            modifier = Modifier.fillMaxWidth().height(173.dp).padding(start = 18.dp, end = 18.dp, bottom = 18.dp),
            contentAlignment = Alignment.Center
        ) {
            val channel = channels.single()
            ContactChannelCard(
                modifier = Modifier.fillMaxWidth(),
                containerColor = channel.containerColor,
                iconRes = channel.iconRes,
                title = channel.title,
                contact = channel.contact
            )
        }
    } else {
        Row(
            modifier = Modifier.fillMaxWidth().height(173.dp).padding(start = 18.dp, end = 18.dp, bottom = 18.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val first = channels[0]
            val second = channels[1]
            ContactChannelCard(
                modifier = Modifier.width(126.dp),
                containerColor = first.containerColor,
                iconRes = first.iconRes,
                title = first.title,
                contact = first.contact
            )
            Spacer(Modifier.width(18.dp))
            ContactChannelCard(
                modifier = Modifier.width(126.dp),
                containerColor = second.containerColor,
                iconRes = second.iconRes,
                title = second.title,
                contact = second.contact
            )
        }
    }
}

/**
 * Always throws SQLException. Example: code 5 with message "busy" gives "Error code: 5, message:
 * busy"; a null message leaves just "Error code: 5".
 */
fun throwSqlException(errorCode: Int, errorMessage: String?) {
    val builder = StringBuilder()
    builder.append("Error code: " + errorCode)
    if (errorMessage != null) {
        builder.append(", message: " + errorMessage)
    }
    val message = builder.toString()
    throw SQLException(message)
}

/**
 * Rounded close button for the contact dialog. focusRequester and focusable come before the clip
 * so the dialog can move focus here; radius 18dp on a 32dp-high box makes the ends fully round.
 */
@Composable
fun DialogCloseButton(
    text: String,
    color: Color,
    focusRequester: FocusRequester,
    onClick: () -> Unit
) {
    Box(
        modifier = clipShape(Modifier.focusRequester(focusRequester).focusable(), RoundedCornerShape(18.dp))
            .background(color, RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
            .height(32.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = Color.White, fontSize = 14.sp)
    }
}

/**
 * Starts a suspend block on receiver by calling it as a plain two-argument function, with
 * completion first wrapped by lc.d_2 when its context is empty and by lc.e_2 otherwise. The return
 * value is the block's immediate result, or the suspended marker when it suspended and will later
 * resume the wrapper.
 */
fun startSuspendWithCompletion(block: suspend (Any?) -> Any?, receiver: Any?, completion: Continuation<Any?>): Any? {
    val context = completion.context
    val wrapper: Continuation<Any?> = if (context === EmptyCoroutineContext) {
        lc.d_2(completion)
    } else {
        lc.e_2(completion, context)
    }
    return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, wrapper)
}

/**
 * Row of up to two pill buttons. The first appears only while not expired, and its click calls
 * onClickTalkSupport; the second appears when showSupportButton is set, and its click calls
 * onSupportClick. On key down, Menu on either button calls onClickRemindMeEasy. DirectionRight
 * calls onContactClick when one is given: from the first button, and from the support button only
 * when expired, where it stands alone. Enter and center are handled in PaymentPillButton before
 * onKey.
 */
@Composable
fun PaymentActionButtons(
    isExpire: Boolean,
    color: Color,
    focusedColor: Color,
    onClickRemindMeEasy: () -> Unit,
    onClickTalkSupport: () -> Unit,
    showSupportButton: Boolean,
    focusRequester: FocusRequester,
    focusRequesterRight: FocusRequester,
    onContactClick: (() -> Unit)?,
    supportText: String,
    onSupportClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isExpire) {
            PaymentPillButton(
                text = stringResource(R.string.remember_me_later),
                color = color,
                focusedColor = focusedColor,
                focusRequester = focusRequester,
                onKey = { event ->
                    when {
                        // Only key down is acted on, so every key up, including the up of Menu, is
                        // left unconsumed.
                        event.type != KeyEventType.KeyDown -> false
                        event.key == Key.Menu -> {
                            onClickRemindMeEasy()
                            true
                        }
                        event.key == Key.DirectionRight && onContactClick != null -> {
                            onContactClick()
                            true
                        }
                        else -> false
                    }
                },
                onClick = onClickTalkSupport
            )
        }
        if (showSupportButton) {
            // The gap is added only when the first button is shown, so on an expired screen the
            // support button starts flush.
            if (!isExpire) {
                Spacer(Modifier.width(12.dp))
            }
            PaymentPillButton(
                text = supportText,
                color = color,
                focusedColor = focusedColor,
                iconRes = R_drawable.customer_service_icon,
                focusRequester = focusRequesterRight,
                onKey = { event ->
                    when {
                        event.type != KeyEventType.KeyDown -> false
                        event.key == Key.Menu -> {
                            onClickRemindMeEasy()
                            true
                        }
                        isExpire && event.key == Key.DirectionRight && onContactClick != null -> {
                            onContactClick()
                            true
                        }
                        else -> false
                    }
                },
                onClick = onSupportClick
            )
        }
    }
}

@Synchronized
fun dynamiteClassLoader(): ClassLoader? {
    if (dynamiteLoader == null) {
        var thread = dynamiteThread
        var loader: ClassLoader? = null
        if (thread == null) {
            val mainGroup = Looper.getMainLooper().thread.threadGroup
            if (mainGroup != null) {
                // Group enumeration and creation are serialized on Void's class object, a lock
                // shared with any other code that synchronizes on it.
                synchronized(Void::class.java) {
                    try {
                        val groupCount = mainGroup.activeGroupCount()
                        val groups = arrayOfNulls<ThreadGroup>(groupCount)
                        mainGroup.enumerate(groups)
                        var loaderGroup: ThreadGroup? = null
                        for (i in 0 until groupCount) {
                            val group = groups[i]!!
                            // Groups are matched by exact name, and the first match is used.
                            if ("dynamiteLoader" == group.name) {
                                loaderGroup = group
                                break
                            }
                        }
                        if (loaderGroup == null) {
                            loaderGroup = ThreadGroup(mainGroup, "dynamiteLoader")
                        }
                        val threadCount = loaderGroup.activeCount()
                        val threads = arrayOfNulls<Thread>(threadCount)
                        loaderGroup.enumerate(threads)
                        var found: Thread? = null
                        for (i in 0 until threadCount) {
                            val candidate = threads[i]!!
                            if ("GmsDynamite" == candidate.name) {
                                found = candidate
                                break
                            }
                        }
                        if (found != null) {
                            thread = found
                        } else {
                            val created: Thread = bc.k_2(loaderGroup, "GmsDynamite")
                            thread = created
                            // The new thread starts with a null context class loader, so the
                            // loader read below stays null until something sets it, and each call
                            // then reads it again.
                            created.contextClassLoader = null
                            created.start()
                        }
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                    }
                }
            }
            // The thread is cached even when null, and a null entry makes the next call search
            // again.
            dynamiteThread = thread
        }
        if (thread != null) {
            // Reading under the thread's monitor serializes with any code that synchronizes on the
            // same thread object.
            synchronized(thread) {
                try {
                    loader = thread.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
        }
        dynamiteLoader = loader
    }
    return dynamiteLoader
}

/**
 * 35dp back button whose background follows focus: vod_border_color_start while focused,
 * transparent otherwise. indication is null, so that color is the only feedback. The icon is
 * padded 5dp inside its 35dp size, so it draws at 25dp.
 */
@Composable
fun BackButton(modifier: Modifier, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val background = if (isFocused) colorResource(R.color.vod_border_color_start) else Color.Transparent
    // clipShape comes before the background, so the background is drawn inside the rounded 8dp
    // clip even though it uses RectangleShape.
    Box(
        modifier = clipShape(modifier.size(35.dp), RoundedCornerShape(8.dp))
            .background(background, RectangleShape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.mipmap.backlist_button),
            contentDescription = null,
            modifier = Modifier.size(35.dp).padding(5.dp)
        )
    }
}

/**
 * Builds the message for a failed null check. Each argument is replaced in the caller's array by
 * its string: null becomes "null", and a toString that throws becomes "<Class@hash threw
 * ExceptionClass>" after a warning is logged. The arguments then fill %s placeholders in order,
 * and any left over are appended in square brackets.
 */
fun lenientFormat(args: Array<Any?>): String {
    for (i in args.indices) {
        val arg = args[i]
        args[i] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for " + objectToString, e
                    )
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }
    // The template holds no %s, so the first indexOf returns -1 and every argument goes to the
    // bracket list. Example: "a" and null give "expected a non-null reference [a, null]"; no
    // arguments give the template alone.
    val template = "expected a non-null reference"
    // Capacity allows 16 characters per argument plus the template; StringBuilder grows when that
    // is too little.
    val builder = StringBuilder(args.size * 16 + template.length)
    var templateStart = 0
    var argIndex = 0
    while (argIndex < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[argIndex])
        templateStart = placeholderStart + 2
        argIndex++
    }
    builder.append(template, templateStart, template.length)
    if (argIndex < args.size) {
        builder.append(" [")
        builder.append(args[argIndex])
        for (i in argIndex + 1 until args.size) {
            builder.append(", ")
            builder.append(args[i])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Success artwork scaled with Fit, keeping its aspect ratio inside the full available size.
 */
@Composable
fun LoginSuccessImage() {
    Image(
        painter = painterResource(R.mipmap.loginsuccess_2),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit
    )
}

/**
 * Focusable pill button. One interaction source is shared by focusable and clickable, so its focus
 * state swaps the background between color and focusedColor. onKeyEvent sits before focusable in
 * the chain, so it sees keys while this button holds focus. Key up of Enter or the D-pad center
 * calls onClick and consumes the event; every other event, including their key down, goes to
 * onKey.
 */
@Composable
fun PaymentPillButton(
    text: String,
    color: Color,
    focusedColor: Color,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    focusRequester: FocusRequester?,
    onKey: (androidx.compose.ui.input.key.KeyEvent) -> Boolean,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The background uses RectangleShape because clipShape before it already rounds the corners at
    // 18dp, which on the 36dp height gives fully round ends.
    Row(
        modifier = clipShape(
            if (focusRequester != null) modifier.focusRequester(focusRequester) else modifier,
            RoundedCornerShape(18.dp)
        )
            .background(if (isFocused) focusedColor else color, RectangleShape)
            .onKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && (event.key == Key.Enter || event.key == Key.DirectionCenter)) {
                    onClick()
                    true
                } else {
                    onKey(event)
                }
            }
            .focusable(interactionSource = interactionSource)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(horizontal = 10.dp)
            .height(36.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With an icon, a 14dp image and a 6dp gap come before the text.
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(14.dp).offset(y = 0.5.dp)
            )
            Spacer(Modifier.width(6.dp))
        }
        BasicText(
            text = text,
            style = TextStyle(color = colorResource(R.color.white), fontSize = 14.sp)
        )
    }
}

/**
 * Lays out the payment message beside the QR code. noAccess means there is no usable QR URL and
 * drives the texts: not expired shows the days-left title with businessName and expireTime, while
 * expired shows one of two titles by QR presence. The description picks one of three texts by QR
 * presence and isReal, and the help line appears only with a QR code. The text column takes weight
 * 1f; the rest goes to a 75dp gap and the QR section, which emits nothing without a URL.
 */
@Composable
fun PaymentContent(
    modifier: Modifier,
    state: PaymentScreenState,
    isExpire: Boolean,
    textColor: Color,
    hintColor: Color,
    cardColor: Color,
    isReal: Boolean,
    onClickRemindMeEasy: () -> Unit,
    onClickTalkSupport: () -> Unit,
    onQRCodeClick: (String) -> Unit,
    businessName: String,
    isScaled: Boolean,
    focusRequester: FocusRequester,
    focusRequesterRight: FocusRequester,
    onContactClick: (() -> Unit)?,
    onRefresh: () -> Unit
) {
    val qrCodeUrl = state.qrCodeUrl
    val noAccess = qrCodeUrl == null || qrCodeUrl.isBlank()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(R.mipmap.payment_main_icon),
            contentDescription = null,
            modifier = Modifier.width(90.dp).height(28.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title and description
            Column(modifier = Modifier.weight(1f)) {
                val title = if (!isExpire) {
                    stringResource(R.string.Your_plan_expires_in_X_days, businessName, state.expireTime)
                } else if (!noAccess) {
                    stringResource(R.string.your_plan_has_expired_qr)
                } else {
                    stringResource(R.string.your_plan_has_expired_without_qr)
                }
                BasicText(
                    text = title,
                    style = TextStyle(color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                )
                Spacer(Modifier.height(18.dp))

                val description = if (!noAccess && isReal) {
                    stringResource(R.string.renew_with_button_or_qr_code)
                } else if (!noAccess) {
                    stringResource(R.string.scan_qr_code_to_renew_in_seconds)
                } else {
                    stringResource(R.string.contact_support_to_renew_account)
                }
                BasicText(
                    text = description,
                    style = TextStyle(color = textColor, fontSize = 14.sp, lineHeight = 16.sp)
                )
                if (!noAccess) {
                    Spacer(Modifier.height(18.dp))
                    val help = if (isReal) {
                        stringResource(R.string.questions_contact_support)
                    } else {
                        stringResource(R.string.need_help_contact_support)
                    }
                    BasicText(
                        text = help,
                        style = TextStyle(color = textColor, fontSize = 14.sp, lineHeight = 16.sp)
                    )
                }
                Spacer(Modifier.height(18.dp))
                // hintColor is the idle color and cardColor the focused one; the support button is
                // shown per isScaled, and its click calls onRefresh.
                PaymentActionButtons(
                    isExpire = isExpire,
                    color = hintColor,
                    focusedColor = cardColor,
                    onClickRemindMeEasy = onClickRemindMeEasy,
                    onClickTalkSupport = onClickTalkSupport,
                    showSupportButton = isScaled,
                    focusRequester = focusRequester,
                    focusRequesterRight = focusRequesterRight,
                    onContactClick = onContactClick,
                    supportText = stringResource(R.string.talk_to_support),
                    onSupportClick = onRefresh
                )
            }
            Spacer(Modifier.width(75.dp))
            QrCodeSection(state.qrCodeUrl, isReal, onQRCodeClick)
        }
    }
}

/**
 * Shows the QR code for the URL with a caption and, when showButton is set, a button that passes
 * the URL to onQrCodeClick. The column is 261dp wide with 18dp padding on each side, leaving
 * 225dp, the QR size and caption width. Null or blank URLs emit nothing; if encoding fails, the
 * qrcode_img drawable takes its place at the same size.
 */
@Composable
fun QrCodeSection(qrCodeUrl: String?, showButton: Boolean, onQrCodeClick: (String) -> Unit) {
    if (qrCodeUrl != null && !qrCodeUrl.isBlank()) {
        Column(
            modifier = Modifier.width(261.dp).padding(start = 18.dp, end = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val bitmap = rememberQrCodeBitmap(qrCodeUrl, 225.dp)
            if (bitmap != null) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.size(225.dp)
                )
            } else {
                Image(
                    painter = painterResource(R_drawable.qrcode_img),
                    contentDescription = null,
                    modifier = Modifier.size(225.dp)
                )
            }
            Spacer(Modifier.height(18.dp))
            BasicText(
                text = stringResource(R.string.Scan_the_QR_code_with_your_mobile_phone_to_renew_your_plan),
                modifier = Modifier.width(225.dp),
                style = TextStyle(color = Color.White, fontSize = 11.sp, textAlign = TextAlign.Center)
            )
            if (showButton) {
                Button(
                    onClick = { onQrCodeClick(qrCodeUrl) },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.vod_border_color_start),
                        contentColor = Color.White,
                        disabledContainerColor = Color.Gray,
                        disabledContentColor = Color.Gray
                    ),
                    content = PaymentComposables.qrButtonContent
                )
            }
        }
    }
}

/**
 * Holds the payment screen's state: the contact dialog flag and two focus requesters, the right
 * one being the caller's when given, so a caller can focus the support button. That button exists
 * only when hasQrCode, since it is passed as isScaled. Its click sets showContacts, and the dialog
 * appears only if the state has contact info; without it the flag stays set and nothing is shown.
 */
@Composable
fun PaymentScreen(
    state: PaymentScreenState,
    isExpired: Boolean,
    userName: String,
    isReal: Boolean,
    alignTop: Boolean,
    onQrCodeClick: (String) -> Unit,
    onClickRemindMeEasy: () -> Unit,
    onClickTalkSupport: () -> Unit,
    focusRequester: FocusRequester? = null,
    onContactClick: (() -> Unit)? = null,
    autoFocus: Boolean = true
) {
    val textColor = colorResource(R.color.white)
    val hintColor = colorResource(R.color.color_374151)
    val cardColor = colorResource(R.color.vod_border_color_start)
    val showContacts = remember { mutableStateOf(false) }
    val leftFocusRequester = remember { FocusRequester() }
    val defaultRightFocusRequester = remember { FocusRequester() }
    val rightFocusRequester = focusRequester ?: defaultRightFocusRequester
    val qrCodeUrl = state.qrCodeUrl
    val hasQrCode = !qrCodeUrl.isNullOrEmpty()

    // Reruns when isExpired or autoFocus changes; the constant key adds nothing. The left button
    // exists only while not expired and the right one only with a QR code, and requestFocus on a
    // requester attached to no node throws, so each branch asks only for a button that is present.
    // Expired with no QR requests nothing.
    LaunchedEffect(isExpired, true, autoFocus) {
        // Puts the initial focus on the first visible button.
        if (autoFocus) {
            if (!isExpired) {
                leftFocusRequester.requestFocus()
            } else if (hasQrCode) {
                rightFocusRequester.requestFocus()
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        PaymentContent(
            modifier = Modifier.align(if (alignTop) Alignment.TopCenter else Alignment.Center).padding(horizontal = 80.dp),
            state = state,
            isExpire = isExpired,
            textColor = textColor,
            hintColor = hintColor,
            cardColor = cardColor,
            isReal = isReal,
            onClickRemindMeEasy = onClickRemindMeEasy,
            onClickTalkSupport = onClickTalkSupport,
            onQRCodeClick = onQrCodeClick,
            businessName = userName,
            isScaled = hasQrCode,
            focusRequester = leftFocusRequester,
            focusRequesterRight = rightFocusRequester,
            onContactClick = onContactClick,
            onRefresh = { showContacts.value = true }
        )
        if (showContacts.value) {
            val renewContacts = state.renewContactsInfo
            if (renewContacts != null) {
                // Every way of leaving the dialog clears the flag and returns focus to the support
                // button that opened it.
                ContactSupportDialog(
                    renewContacts = renewContacts,
                    onBack = {
                        showContacts.value = false
                        rightFocusRequester.requestFocus()
                    },
                    onDismiss = {
                        showContacts.value = false
                        rightFocusRequester.requestFocus()
                    },
                    onClose = {
                        showContacts.value = false
                        rightFocusRequester.requestFocus()
                    },
                    closeColor = cardColor
                )
            }
        }
    }
}

/**
 * Binds the screen to PaymentViewModel LiveData. Each observeAsState starts from the LiveData's
 * current value; isExpired starts as true and userName as empty until they emit. Explicit
 * qrCodeUrl and userName win when non-blank, otherwise the view model's values are used. Missing
 * renew info gives 0 days.
 */
@Composable
fun PaymentRoute(
    viewModel: PaymentViewModel,
    qrCodeUrl: String?,
    userName: String?,
    onClickRemindMeEasy: () -> Unit,
    onQrCodeClick: (String) -> Unit,
    onClickTalkSupport: () -> Unit,
    onPlanActive: () -> Unit
) {
    val renewInfoData = viewModel.renewInfo
    val renewInfo = renewInfoData.observeAsState(renewInfoData.value)
    val renewContactsData = viewModel.renewContacts
    val renewContacts = renewContactsData.observeAsState(renewContactsData.value)
    val userNameState = viewModel.userName.observeAsState("")
    val expiresInDays = renewInfo.value?.expiresInDays ?: 0
    val isExpired = viewModel.isExpired.observeAsState(true)
    val deviceTypeData = viewModel.deviceType
    val deviceType = deviceTypeData.observeAsState(deviceTypeData.value)

    var resolvedQrCodeUrl = qrCodeUrl
    if (resolvedQrCodeUrl == null || resolvedQrCodeUrl.isBlank()) {
        resolvedQrCodeUrl = renewInfo.value?.qrCodeUrl
    }
    var resolvedUserName = userName
    if (resolvedUserName == null || resolvedUserName.isBlank()) {
        resolvedUserName = userNameState.value
    }

    val expired = isExpired.value
    // Keyed on the expired value, so it runs on first composition and on each change; it calls
    // onPlanActive whenever the plan is not expired, including on entry when it is already active.
    LaunchedEffect(expired) {
        if (!isExpired.value) {
            onPlanActive()
        }
    }
    val state = PaymentScreenState(renewInfo.value, renewContacts.value, expiresInDays, resolvedQrCodeUrl)
    // isReal is set only for device type 1; null or any other value counts as not real.
    val isReal = deviceType.value == 1
    PaymentScreen(
        state = state,
        isExpired = isExpired.value,
        userName = resolvedUserName,
        isReal = isReal,
        alignTop = false,
        onQrCodeClick = onQrCodeClick,
        onClickRemindMeEasy = onClickRemindMeEasy,
        onClickTalkSupport = onClickTalkSupport
    )
}

/**
 * Entry for the renewal flow: the screen is always treated as expired, with no renew info and 0
 * days, and the caller supplies the QR URL, name, alignment and focus handling. Only the contacts
 * come from the view model, so the support dialog has data to show.
 */
@Composable
fun RenewPaymentRoute(
    qrCodeUrl: String?,
    userName: String,
    isReal: Boolean,
    alignTop: Boolean,
    onClickRemindMeEasy: () -> Unit,
    onQrCodeClick: (String) -> Unit,
    onClickTalkSupport: () -> Unit,
    focusRequester: FocusRequester?,
    viewModel: PaymentViewModel,
    onContactClick: (() -> Unit)?,
    autoFocus: Boolean
) {
    val renewContactsData = viewModel.renewContacts
    val renewContacts = renewContactsData.observeAsState(renewContactsData.value)
    val state = PaymentScreenState(null, renewContacts.value, 0, qrCodeUrl)
    PaymentScreen(
        state = state,
        isExpired = true,
        userName = userName,
        isReal = isReal,
        alignTop = alignTop,
        onQrCodeClick = onQrCodeClick,
        onClickRemindMeEasy = onClickRemindMeEasy,
        onClickTalkSupport = onClickTalkSupport,
        focusRequester = focusRequester,
        onContactClick = onContactClick,
        autoFocus = autoFocus
    )
}

/**
 * Full-screen contact dialog over a half-transparent black scrim. The scrim is focusable and
 * receives key events that bubble up from the focused close button, so key up of Back calls
 * onBack. A click on the scrim calls onDismiss and the close button calls onClose.
 */
@Composable
fun ContactSupportDialog(
    renewContacts: RenewContacts,
    onBack: () -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    closeColor: Color
) {
    val closeFocusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus moves to the close button once each time the dialog enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) {
        closeFocusRequester.requestFocus()
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
            .focusable()
            .onKeyEvent { event ->
                if (event.type == KeyEventType.KeyUp && event.key == Key.Back) {
                    onBack()
                    true
                } else {
                    false
                }
            }
            .clickable(onClick = onDismiss)
    ) {
        Box(
            modifier = Modifier.align(Alignment.Center)
                .width(306.dp)
                .height(366.dp)
                .background(colorResource(R.color.color_0d0d0d), RectangleShape)
                .border(1.dp, colorResource(R.color.color_gray_800), RoundedCornerShape(6.dp))
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = stringResource(R.string.need_help),
                    modifier = Modifier.fillMaxWidth().height(56.dp).padding(18.dp),
                    color = Color.White,
                    fontSize = 14.sp
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth().height(1.dp),
                    color = colorResource(R.color.color_gray_800)
                )
                Text(
                    text = stringResource(R.string.Contact_your_reseller),
                    modifier = Modifier.fillMaxWidth().height(56.dp).padding(18.dp),
                    color = Color.White
                )
                ContactChannels(renewContacts)
                HorizontalDivider(
                    modifier = Modifier.height(1.dp).fillMaxWidth(),
                    color = colorResource(R.color.color_gray_800)
                )
                // The close row takes what is left of the 366dp panel: after two 56dp headers, two
                // 1dp dividers and a 173dp channel row it gets 79dp, 43dp after padding, room for
                // the 32dp button; with no channels it gets 252dp.
                Box(
                    modifier = Modifier.fillMaxSize().weight(1f).padding(18.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    DialogCloseButton(stringResource(R.string.close), closeColor, closeFocusRequester, onClose)
                }
            }
        }
    }
}

/**
 * Same as arrayListOfElements: a new mutable list, empty for no arguments.
 */
fun mutableListOfElements(vararg elements: Any?): ArrayList<Any?> {
    return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
}

/**
 * Binary search over the whole list, which must be sorted ascending by natural order;
 * compareValues puts null before any value. Returns the index of a match, or -(insertion point +
 * 1) when absent. Example: [1, 3, 5] searching 4: mid 1 holds 3, so low becomes 2; mid 2 holds 5,
 * so high becomes 1; the loop ends and -(2 + 1) = -3 is returned. With duplicates any matching
 * index may come back.
 */
fun binarySearchList(list: ArrayList<*>, element: Comparable<*>?): Int {
    val toIndex = list.size
    val size = list.size
    if (toIndex < 0) {
        throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
    var low = 0
    var high = toIndex - 1
    while (low <= high) {
        // ushr keeps the midpoint right even when low + high overflows Int.
        val mid = (low + high) ushr 1
        val comparison = compareValues(list[mid] as Comparable<*>?, element)
        if (comparison < 0) {
            low = mid + 1
        } else if (comparison > 0) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -(low + 1)
}

/**
 * Example: value -3 with name "count" throws "count (-3) must be >= 0"; zero passes.
 */
fun checkNonNegative(value: Long, name: String) {
    if (value < 0L) {
        throw IllegalArgumentException("$name ($value) must be >= 0")
    }
}

/**
 * Throws when an exact rounding mode meets a value that needs rounding; true passes silently.
 */
fun checkRoundingUnnecessary(condition: Boolean) {
    if (!condition) {
        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
}

/**
 * Formats with String.format only on failure, so the template takes specifiers such as %s and %d,
 * and a passing check costs no formatting.
 */
fun checkState(expression: Boolean, template: String, vararg args: Any?) {
    if (!expression) {
        throw IllegalStateException(String.format(template, *args))
    }
}

/**
 * Example: clamp(1200, 1, 1000) gives 1000 and clamp(-5, 1, 1000) gives 1. min is tested first, so
 * if min exceeds max a low value returns min.
 */
fun clamp(value: Int, min: Int, max: Int): Int {
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

/**
 * Clips through a graphics layer; modifiers after it in the chain draw inside the clip, which is
 * why callers can pass RectangleShape to a later background and still get rounded corners.
 */
fun clipShape(modifier: Modifier, shape: Shape): Modifier {
    return modifier.graphicsLayer(shape = shape, clip = true)
}

/**
 * Builds the translation animator for a slide transition. The view's current translation is the
 * terminal value. If an interrupted transition left a start position in the transitionPosition
 * tag, the start is rebuilt from it relative to viewPosX and viewPosY. Example: tag [120, 40],
 * position (100, 50) and zero translation give a start of (20, -10), with startPosX 120 and
 * startPosY 40.
 */
fun createTranslationAnimator(
    view: View,
    values: TransitionValues,
    viewPosX: Int,
    viewPosY: Int,
    startX: Float,
    startY: Float,
    endX: Float,
    endY: Float,
    interpolator: DecelerateInterpolator,
    transition: FadeAndShortSlide
): ObjectAnimator? {
    val terminalX = view.translationX
    val terminalY = view.translationY
    var fromX = startX
    var fromY = startY
    val startPosition = values.view.getTag(R.id.transitionPosition) as IntArray?
    if (startPosition != null) {
        fromX = startPosition[0] - viewPosX + terminalX
        fromY = startPosition[1] - viewPosY + terminalY
    }
    val startPosX = Math.round(fromX - terminalX) + viewPosX
    val startPosY = Math.round(fromY - terminalY) + viewPosY
    // The view is moved to the start before animating so the first frame shows it there; when
    // start equals end it stays put and null means there is nothing to animate.
    view.translationX = fromX
    view.translationY = fromY
    if (fromX == endX && fromY == endY) {
        return null
    }
    val path = Path()
    path.moveTo(fromX, fromY)
    path.lineTo(endX, endY)
    // One animator drives both TRANSLATION_X and TRANSLATION_Y along the straight path.
    val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, View.TRANSLATION_Y, path)
    val listener = androidx.leanback.transition.TranslationAnimationCreator.TransitionPositionListener(view, values.view, startPosX, startPosY, terminalX, terminalY)
    // The same listener is registered with the transition and for the animator's end and pause
    // events, so it is called when the run is paused, ends or the transition finishes.
    transition.addListener(listener)
    animator.addListener(listener)
    animator.addPauseListener(listener)
    animator.interpolator = interpolator
    return animator
}

/**
 * Creates a coroutine for block without starting or intercepting it. A suspend lambda that extends
 * BaseContinuationImpl makes a fresh instance bound to receiver and completion through create;
 * other function objects are wrapped by lc.b_2 for an empty context and by lc.c_2 otherwise. The
 * caller resumes the returned continuation to start it.
 */
fun createCoroutineUnintercepted(
    receiver: Continuation<Any?>,
    completion: Continuation<Any?>,
    block: suspend (Any?) -> Any?
): Continuation<*> {
    return if (block is BaseContinuationImpl) {
        block.create(receiver, completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            lc.b_2(completion, receiver, block)
        } else {
            lc.c_2(completion, context, block, receiver)
        }
    }
}

/**
 * Returns Kotlin's builder list, mutable until its build call makes it read-only.
 */
internal fun createListBuilder(): ListBuilder<Any?> {
    return ListBuilder()
}

/**
 * Before API 28 this tracks, per view, which view captured each key. The per-view manager is
 * created lazily and kept in a tag. The last dispatched event is held weakly, so the same event
 * object arriving again is skipped and returns false. For action 1 the captured entry is removed
 * as it is read, and any captured entry marks the event handled. From API 28 this returns false.
 */
fun dispatchUnhandledKeyEventBeforeHierarchy(view: View, event: KeyEvent): Boolean {
    val viewTags = ViewCompat.sTransitionNameMap
    var handled = false
    if (Build.VERSION.SDK_INT < 28) {
        val viewsWithListeners = UnhandledKeyEventManager.sViewsWithListeners
        var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventManager?
        var reference: WeakReference<*>? = null
        if (manager == null) {
            manager = UnhandledKeyEventManager()
            manager.mViewsContainingListeners = null
            manager.mCapturedKeys = null
            manager.mLastDispatchedPreViewKeyEvent = null
            view.setTag(R.id.tag_unhandled_key_event_manager, manager)
        }
        val lastEvent = manager.mLastDispatchedPreViewKeyEvent
        if (lastEvent == null || lastEvent.get() !== event) {
            manager.mLastDispatchedPreViewKeyEvent = WeakReference(event)
            if (manager.mCapturedKeys == null) {
                manager.mCapturedKeys = SparseArray()
            }
            val capturedKeys = manager.mCapturedKeys
            if (event.action == 1) {
                val index = capturedKeys.indexOfKey(event.keyCode)
                if (index >= 0) {
                    reference = capturedKeys.valueAt(index) as WeakReference<*>
                    capturedKeys.removeAt(index)
                }
            }
            if (reference == null) {
                reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
            }
            if (reference != null) {
                val target = reference.get() as View?
                if (target != null && target.isAttachedToWindow) {
                    val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                    if (listeners != null) {
                        val last = listeners.size - 1
                        if (last >= 0) {
                            throw android.support.v4.media.a_2.n(last, listeners)
                        }
                    }
                }
                handled = true
            }
        }
    }
    return handled
}

/**
 * Dispatches a key event to an activity, dialog or other component. From API 28 it calls
 * superDispatchKeyEvent directly. Before that, an activity first gets onUserInteraction, the menu
 * key may go to the action bar, then the window, the unhandled-key pass on the decor view, and
 * last KeyEvent.dispatch with the activity as receiver. A dialog gets the same chain after its own
 * key listener. Other components try the root's unhandled pass, then the component. A null
 * component returns false.
 */
fun dispatchKeyEvent(component: KeyEventDispatcher.Component?, root: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
    if (component == null) {
        return false
    }
    if (Build.VERSION.SDK_INT >= 28) {
        return component.superDispatchKeyEvent(event)
    }
    if (callback is Activity) {
        callback.onUserInteraction()
        val window = callback.window
        if (window.hasFeature(8)) {
            val actionBar = callback.actionBar
            if (event.keyCode == 82 && actionBar != null) {
                if (!actionBarMenuKeyMethodFetched) {
                    // The onMenuKeyEvent lookup runs only once; NoSuchMethodException leaves the
                    // method null for good.
                    try {
                        actionBarMenuKeyMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                    } catch (e: NoSuchMethodException) {
                        // The action bar has no menu key handler.
                    }
                    actionBarMenuKeyMethodFetched = true
                }
                var handled = false
                val method = actionBarMenuKeyMethod
                if (method != null) {
                    // A failing reflective call or a null result counts as not handled, so the
                    // event goes on to the window.
                    try {
                        val result = method.invoke(actionBar, event)
                        if (result != null) {
                            handled = result as Boolean
                        }
                    } catch (e: IllegalAccessException) {
                        // Treated as not handled.
                    } catch (e: InvocationTargetException) {
                        // Treated as not handled.
                    }
                }
                if (handled) {
                    return true
                }
            }
        }
        if (window.superDispatchKeyEvent(event)) {
            return true
        }
        val decorView = window.decorView
        if (ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event)) {
            return true
        }
        // KeyEvent.dispatch calls the activity's key callbacks and tracks long presses through the
        // decor view's dispatcher state.
        return event.dispatch(callback, decorView?.keyDispatcherState, callback)
    }
    if (callback is Dialog) {
        if (!dialogKeyListenerFieldFetched) {
            try {
                // The dialog's key listener lives in a private field read by reflection; access is
                // granted once when it is found, and later calls reuse the cached field.
                val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                dialogKeyListenerField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                // The dialog keeps no key listener field.
            }
            dialogKeyListenerFieldFetched = true
        }
        val field = dialogKeyListenerField
        val listener = if (field != null) {
            try {
                field.get(callback) as DialogInterface.OnKeyListener?
            } catch (e: IllegalAccessException) {
                null
            }
        } else {
            null
        }
        // The listener runs before the window, so it can consume a key before the dialog's views
        // see it.
        if (listener != null && listener.onKey(callback, event.keyCode, event)) {
            return true
        }
        val window = callback.window!!
        if (window.superDispatchKeyEvent(event)) {
            return true
        }
        val decorView = window.decorView
        if (ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event)) {
            return true
        }
        return event.dispatch(callback, decorView?.keyDispatcherState, callback)
    }
    // For other components the root's unhandled-key pass runs first, and the component gets the
    // event only when that pass does not consume it.
    return (root != null && ViewCompat.dispatchUnhandledKeyEventBeforeCallback(root, event)) || component.superDispatchKeyEvent(event)
}
