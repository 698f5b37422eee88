/*
 * Gathers several unrelated helpers in one class: each constructor stamps a kind and fills target,
 * payload and flag with objects of its own, and each instance method casts those fields, so a
 * method works only on an instance built by the constructor it expects. The helpers find a
 * lowest-cost segmentation of a fixed 60-character string across encoding modes (findShortestPath
 * seeds and grows a lattice through expandNodes and updateNode). They also choose an instance
 * creator for a JSON type, read envelope and item-header JSON, load a properties file, build a
 * browser-tab intent, run a locked listener queue (enqueue, then drain) and classify a selection
 * as crossed. Kinds 0 and 6 also change toString.
 */
package app.json;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.activity.BackCallback;
import app.activity.BackCollector;
import app.channels.EventChannel;
import app.channels.OverflowPolicy;
import app.channelutil.Channels;
import app.content.ContentInfoLegacy;
import app.enums.IntEnums;
import app.envelope.ItemHeader;
import app.factories.DefaultFactory;
import app.functions.SuspendBlock;
import app.locale.LocaleHelper;
import app.playback.BackgroundJob;
import app.playback.Coroutines;
import app.playback.WorkScope;
import app.pointer.PointerChanges;
import app.qrcharset.CharsetEncoderSet;
import app.qrcode.CorrectionLevel;
import app.qrcode.EncodingMode;
import app.qrcode.VersionInfo;
import app.qrencoder.AlphanumericTable;
import app.qrencoder.ViterbiNode;
import app.qrerror.EncodeException;
import app.reflection.ReflectionUtils;
import app.selection.Crossing;
import app.selection.SelectionHost;
import app.selection.SelectionInfo;
import app.tabs.TabOptions;
import app.task.ConfigStore;
import app.task.PointerEntry;
import app.task.PointerIds;
import app.typeinfo.TypeRef;
import app.work.ResultListener;
import app.work.TaskResult;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.c1_2;
import io.sentry.android.core.d1_2;
import io.sentry.h2_2;
import io.sentry.vendor.gson.stream.JsonReader;
import io.sentry.vendor.gson.stream.JsonToken;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class PointerData {
    /**
     * Set only by constructors: 0 creator map, 1 pointer config, 2 back handling, 3 Android
     * options, 4 properties path, 5 charset encoding, 6 selection; the int constructor stores its
     * own argument.
     */
    public final int kind;
    /**
     * Not final because enqueue creates the listener deque on first use.
     */
    public Object payload;
    public final Object target;
    /**
     * Its meaning depends on kind; drain toggles it as its is-draining marker.
     */
    public boolean flag;

    /**
     * Kind 4, read by loadProperties; logMissing decides whether a path that is not a file gets
     * logged.
     */
    public PointerData(String path, ILogger logger, boolean logMissing) {
        this.kind = 4;
        this.target = path;
        this.payload = logger;
        this.flag = logMissing;
    }

    public PointerData(int i) {
        this.kind = i;
        // An argument of 8 gets a bare lock object and leaves payload null and flag false; any
        // other value builds a view intent with tab options and flag true, which buildIntent sends
        // as the instant-apps extra.
        switch (i) {
            case 8:
                this.target = new Object();
                return;
            default:
                this.target = new Intent("android.intent.action.VIEW");
                this.payload = new TabOptions(5);
                this.flag = true;
                return;
        }
    }

    public static void updateNode(ViterbiNode[][][] nodes, int i, ViterbiNode node) {
        // The lattice is indexed by the position just past the node's characters, then by encoder,
        // then by mode slot; a node starting at 5 and covering 2 characters lands in nodes[7].
        ViterbiNode[] slots = nodes[node.charCount + i][node.encoderIndex];
        EncodingMode encodingMode = node.mode;
        int ordinal = encodingMode.ordinal();
        // Each encoding mode has its own slot
        int slot = 2;
        // Ordinal 1 keeps slot 2, ordinal 2 takes slot 1, ordinal 4 takes 3 and ordinal 6 takes 0;
        // any other mode throws before touching the lattice.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 4) {
                    if (ordinal != 6) {
                        throw new IllegalStateException("Illegal mode " + encodingMode);
                    }
                    slot = 0;
                } else {
                    slot = 3;
                }
            } else {
                slot = 1;
            }
        }
        ViterbiNode existing = slots[slot];
        // Keeps the cheaper node per cell; on equal cost the earlier one stays, so expansion order
        // breaks ties.
        if (existing == null || existing.cost > node.cost) {
            slots[slot] = node;
        }
    }

    /**
     * Ordinal 1 accepts only ASCII digits, ordinal 2 looks the char up in the alphanumeric table,
     * ordinal 4 accepts every char, ordinal 6 defers to the double-byte kanji test, and any other
     * mode rejects.
     */
    public static boolean canEncodeChar(EncodingMode encodingMode, char c) {
        int ordinal = encodingMode.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                int[] codes = AlphanumericTable.codes;
                // Chars from '`' (96) up count as -1 without touching the table, so 'a' (97) is
                // rejected while 'A' (65) depends on codes[65].
                return (c < '`' ? codes[c] : -1) != -1;
            } else if (ordinal != 4) {
                if (ordinal != 6) {
                    return false;
                }
                return AlphanumericTable.isDoubleByteKanji(String.valueOf(c));
            }
            return true;
        }
        return c >= '0' && c <= '9';
    }

    public static String instantiationError(Class cls) {
        int modifiers = cls.getModifiers();
        // Interfaces are tested first because their modifiers also carry the abstract bit, so the
        // abstract-class message would otherwise cover them.
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName() + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class";
        }
        // Null means neither case applies, and the caller goes on to other ways of building the
        // class.
        return null;
    }

    public static VersionInfo versionFor(int i) {
        // Ordinals 0 and 1 pick the two smaller versions; every other ordinal picks the largest of
        // the three.
        int ordinal = IntEnums.ordinal(i);
        return ordinal != 0 ? ordinal != 1 ? VersionInfo.of(40) : VersionInfo.of(26) : VersionInfo.of(9);
    }

    public static void skipFully(BufferedInputStream bufferedInputStream, long j) throws IOException {
        // A non-positive count returns at once; each pass lowers j by what was skipped.
        while (j > 0) {
            long skip = bufferedInputStream.skip(j);
            // skip may return 0 before the end, so reading one byte tells a stall from end of
            // stream: with 10 to skip, a skip of 4 leaves 6, then a 0 followed by a successful
            // read leaves 5.
            if (skip == 0) {
                if (bufferedInputStream.read() == -1) {
                    throw new EOFException("Unexpected end of stream while skipping bytes");
                }
                j--;
            } else {
                j -= skip;
            }
        }
    }

    public boolean isEnabledFor(long j) {
        Object entry;
        // Kind 1 only: payload is the ConfigStore.
        List list = (List) ((ConfigStore) this.payload).entries;
        int size = list.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                entry = null;
                break;
            }
            entry = list.get(i);
            // The first entry whose id matches wins, so later duplicates are ignored; no match or
            // an empty list yields false.
            if (PointerIds.equal(((PointerEntry) entry).id, j)) {
                break;
            }
            i++;
        }
        PointerEntry pointerEntry = (PointerEntry) entry;
        if (pointerEntry != null) {
            return pointerEntry.enabled;
        }
        return false;
    }

    // The encoded content is 60 characters long.
    public void expandNodes(VersionInfo versionInfo, ViterbiNode[][][] nodes, int i, ViterbiNode previous) {
        // Adds, for the character at position i, one candidate node per mode that can start there,
        // each linked to previous (null at the start) and placed by updateNode at its end
        // position.
        CharsetEncoderSet encoderSet = (CharsetEncoderSet) this.target;
        CharsetEncoder[] encoders = encoderSet.encoders;
        int length = encoders.length;
        int start = encoderSet.priorityIndex;
        // When the priority encoder can encode this char, the byte loop below runs only that
        // encoder (start to start + 1); otherwise every encoder from 0 is tried.
        if (start >= 0) {
            char charAt = "https://play.google.com/store/apps/details?id=com.example.qr".charAt(i);
            if (encoders[start].canEncode("" + charAt)) {
                length = start + 1;
            } else {
                start = 0;
            }
        } else {
            start = 0;
        }
        while (start < length) {
            char current = "https://play.google.com/store/apps/details?id=com.example.qr".charAt(i);
            if (encoders[start].canEncode("" + current)) {
                updateNode(nodes, i, new ViterbiNode(this, EncodingMode.BYTE, i, start, 1, previous, versionInfo));
            }
            start++;
        }
        // Kanji and alphanumeric candidates always use encoder 0 and cover at least this one char.
        char kanjiChar = "https://play.google.com/store/apps/details?id=com.example.qr".charAt(i);
        EncodingMode kanjiMode = EncodingMode.KANJI;
        if (canEncodeChar(kanjiMode, kanjiChar)) {
            updateNode(nodes, i, new ViterbiNode(this, kanjiMode, i, 0, 1, previous, versionInfo));
        }
        int count = 2;
        char alphanumericChar = "https://play.google.com/store/apps/details?id=com.example.qr".charAt(i);
        EncodingMode alphanumericMode = EncodingMode.ALPHANUMERIC;
        if (canEncodeChar(alphanumericMode, alphanumericChar)) {
            // Alphanumeric pairs the char with the next one when that char exists and is also
            // alphanumeric, so the node covers 1 or 2 chars.
            int next = i + 1;
            int pairCount = (next >= 60 || !canEncodeChar(alphanumericMode, "https://play.google.com/store/apps/details?id=com.example.qr".charAt(next))) ? 1 : 2;
            updateNode(nodes, i, new ViterbiNode(this, alphanumericMode, i, 0, pairCount, previous, versionInfo));
        }
        char numericChar = "https://play.google.com/store/apps/details?id=com.example.qr".charAt(i);
        EncodingMode numericMode = EncodingMode.NUMERIC;
        if (canEncodeChar(numericMode, numericChar)) {
            // Numeric takes up to three consecutive digits and stops at the end of the string:
            // digits at i and i + 1 followed by a letter give a count of 2.
            int next = i + 1;
            if (next >= 60 || !canEncodeChar(numericMode, "https://play.google.com/store/apps/details?id=com.example.qr".charAt(next))) {
                count = 1;
            } else {
                int afterNext = i + 2;
                count = (afterNext >= 60 || !canEncodeChar(numericMode, "https://play.google.com/store/apps/details?id=com.example.qr".charAt(afterNext))) ? 2 : 3;
            }
            updateNode(nodes, i, new ViterbiNode(this, numericMode, i, 0, count, previous, versionInfo));
        }
    }

    public ContentInfoLegacy buildIntent() {
        Intent intent = (Intent) this.target;
        // Makes sure the session extra key is present even when there is no session binder.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        // flag is true from the int constructor, which asks for instant apps.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        TabOptions tabOptions = (TabOptions) this.payload;
        tabOptions.getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        String language = LocaleHelper.acceptLanguage();
        // Accept-Language is added only when the locale gives a value and the headers bundle,
        // existing or new, lacks that key, so a header set by the caller is kept.
        if (!TextUtils.isEmpty(language)) {
            Bundle bundleExtra = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            if (!bundleExtra.containsKey("Accept-Language")) {
                bundleExtra.putString("Accept-Language", language);
                intent.putExtra("com.android.browser.headers", bundleExtra);
            }
        }
        return new ContentInfoLegacy(1, intent);
    }

    /**
     * Kind 2: closes the channel with a cancellation cause, then cancels the launched collector
     * job.
     */
    public void cancel() {
        ((EventChannel) this.target).cancelWith(new CancellationException("onBack cancelled"), true);
        ((BackgroundJob) this.payload).cancel(null);
    }

    public android.support.v4.media.session.r_2 findShortestPath(VersionInfo versionInfo) throws EncodeException {
        CharsetEncoder[] encoders = ((CharsetEncoderSet) this.target).encoders;
        // Rows run from position 0 to 60 inclusive, so the end of the 60-character content has its
        // own row; the 4 slots match updateNode's mode slots.
        ViterbiNode[][][] nodes = (ViterbiNode[][][]) Array.newInstance(ViterbiNode.class, 61, encoders.length, 4);
        // Seeds the lattice from position 0 with no predecessor.
        expandNodes(versionInfo, nodes, 0, null);
        // Every node lands strictly beyond the position it starts from, so by the time row i is
        // visited, all nodes ending there are already final.
        for (int i = 1; i <= 60; i++) {
            for (int encoder = 0; encoder < encoders.length; encoder++) {
                for (int mode = 0; mode < 4; mode++) {
                    ViterbiNode node = nodes[i][encoder][mode];
                    // Row 60 is the end and is not expanded, since expandNodes reads the character
                    // at its own position.
                    if (node != null && i < 60) {
                        expandNodes(versionInfo, nodes, i, node);
                    }
                }
            }
        }
        int bestMode = -1;
        int bestCost = Integer.MAX_VALUE;
        int bestEncoder = -1;
        for (int encoder = 0; encoder < encoders.length; encoder++) {
            for (int mode = 0; mode < 4; mode++) {
                ViterbiNode node = nodes[60][encoder][mode];
                // The strict comparison keeps the first of equal costs, which favours the lower
                // encoder and then the lower slot.
                if (node != null && node.cost < bestCost) {
                    bestCost = node.cost;
                    bestEncoder = encoder;
                    bestMode = mode;
                }
            }
        }
        // No node reached the end, so no chain of candidates covered every character.
        if (bestEncoder < 0) {
            throw new EncodeException("Internal error: failed to encode \"https://play.google.com/store/apps/details?id=com.example.qr\"");
        }
        return new android.support.v4.media.session.r_2(this, versionInfo, nodes[60][bestEncoder][bestMode]);
    }

    public d1_2 readNativeEnvelope(BufferedInputStream bufferedInputStream, int i, File file) {
        // Kind 3 only; the options supply the logger.
        SentryOptions options = (SentryAndroidOptions) this.target;
        d1_2 envelope = null;
        // Both readers are closed by try-with-resources whether parsing ends early, succeeds or
        // throws.
        try (c1_2 limitedStream = new c1_2(bufferedInputStream, i);
             Reader inputStreamReader = new InputStreamReader(limitedStream, StandardCharsets.UTF_8)) {
            h2_2 objectReader = new h2_2(inputStreamReader);
            JsonReader jsonReader = objectReader.e;
            objectReader.beginObject();
            String platform = null;
            Date date = null;
            // Fields are visited in document order until both platform and timestamp are known;
            // unknown fields are skipped as whole values.
            while (jsonReader.peek() == JsonToken.NAME) {
                String nextName = jsonReader.nextName();
                switch (nextName) {
                    case "timestamp":
                        date = objectReader.e0(options.getLogger());
                        break;
                    case "platform":
                        platform = objectReader.H();
                        break;
                    default:
                        objectReader.skipValue();
                        break;
                }
                // Stops once both are known, leaving the rest of the object unread.
                if (platform != null && date != null) {
                    break;
                }
            }
            // Only a native platform with a timestamp yields a result; every other outcome,
            // including a parse failure, returns null.
            if ("native".equals(platform) && date != null) {
                envelope = new d1_2(file, date.getTime());
            }
        } catch (Throwable th) {
            // Parse errors are logged at debug level only and become a null result.
            options.getLogger().log(SentryLevel.DEBUG, th, "Error parsing event JSON from: %s", file.getName());
        }
        return envelope;
    }

    public InstanceFactory createInstantiator(TypeRef typeRef) {
        InstanceFactory factory;
        // Kind 0: target is a map keyed by type, and payload is the list handed to
        // ReflectionFilters.check.
        Type type = typeRef.getType();
        Class rawType = typeRef.getRawType();
        InstanceFactory created = null;
        if (((HashMap) this.target).get(type) != null) {
            throw new ClassCastException();
        }
        if (((HashMap) this.target).get(rawType) != null) {
            throw new ClassCastException();
        }
        // EnumSet and its subtypes, and EnumMap exactly, get holders built from the full generic
        // type rather than the raw class.
        if (!EnumSet.class.isAssignableFrom(rawType)) {
            if (rawType == EnumMap.class) {
                factory = new app.multi.TaggedHolder(2, type);
            } else {
                factory = null;
            }
        } else {
            factory = new app.versioning.TaggedHolder(2, type);
        }
        if (factory != null) {
            return factory;
        }
        // The filter check runs before any reflective constructor access.
        ReflectionFilters.check((ArrayList) this.payload);
        // Abstract classes and interfaces skip the constructor search, since both carry the
        // abstract modifier.
        if (Modifier.isAbstract(rawType.getModifiers())) {
            factory = null;
        } else {
            try {
                // Only a declared no-argument constructor counts; NoSuchMethodException drops
                // through to the collection and map defaults.
                Constructor declaredConstructor = rawType.getDeclaredConstructor(new Class[0]);
                String accessError;
                try {
                    declaredConstructor.setAccessible(true);
                    accessError = null;
                } catch (Exception e) {
                    // A failed setAccessible still returns a factory that carries this message, so
                    // the error travels with the result instead of being thrown here.
                    accessError = "Failed making constructor '" + ReflectionUtils.constructorName(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage() + ReflectionUtils.troubleshootingSuffix(e);
                }
                if (accessError != null) {
                    created = new FailingFactory(accessError, 1);
                } else {
                    created = new app.versioning.TaggedHolder(3, declaredConstructor);
                }
                factory = created;
            } catch (NoSuchMethodException unused) {
            }
        }
        if (factory != null) {
            return factory;
        }
        // Subtypes are tested from most specific to least, so a TreeSet matches SortedSet before
        // Set, and a plain List, being neither Set nor Queue, gets the last collection default.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                created = new DefaultFactory(1);
            } else if (Set.class.isAssignableFrom(rawType)) {
                created = new io.sentry.hints.j_2(2);
            } else {
                created = Queue.class.isAssignableFrom(rawType) ? new DefaultFactory(2) : new io.sentry.hints.j_2(3);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                created = new DefaultFactory(3);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                created = new io.sentry.hints.j_2(4);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                created = new DefaultFactory(4);
            } else if ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(TypeRef.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                created = new io.sentry.hints.j_2(5);
            } else {
                created = new DefaultFactory(5);
            }
        }
        if (created != null) {
            return created;
        }
        // Reached only when nothing above produced a factory; interfaces and abstract classes end
        // here with a failing factory that explains why.
        String instantiationError = instantiationError(rawType);
        if (instantiationError != null) {
            return new FailingFactory(instantiationError, 0);
        }
        // With flag set, the raw class goes to a holder; with flag clear, the result carries the
        // message below, extended when the class declares no constructors at all.
        if (this.flag) {
            return new app.versioning.TaggedHolder(1, rawType);
        }
        String str = "Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.";
        return new DisabledFactory(rawType.getDeclaredConstructors().length == 0 ? android.support.v4.media.d_2.k(str, " Or adjust your R8 configuration to keep the no-args constructor of the class.") : str);
    }

    public Crossing getCrossing() {
        SelectionInfo info = (SelectionInfo) this.payload;
        // Kind 6: compares the start and end offsets; start 3 and end 7 is not crossed, 7 and 3 is
        // crossed, and equal offsets are collapsed.
        int start = info.startOffset;
        int end = info.endOffset;
        return start < end ? Crossing.NOT_CROSSED : start > end ? Crossing.CROSSED : Crossing.COLLAPSED;
    }

    public Properties loadProperties() {
        ILogger logger = (ILogger) this.payload;
        // Kind 4: target is the path and payload is the logger.
        String path = (String) this.target;
        try {
            // Surrounding whitespace in the configured path is dropped before the checks.
            File file = new File(path.trim());
            if (!file.isFile() || !file.canRead()) {
                if (!file.isFile()) {
                    // A missing or non-regular file is logged only when flag is set; an unreadable
                    // file is always logged.
                    if (!this.flag) {
                        return null;
                    }
                    logger.log(SentryLevel.ERROR, "Failed to load Sentry configuration since it is not a file or does not exist: %s", path);
                    return null;
                } else if (!file.canRead()) {
                    logger.log(SentryLevel.ERROR, "Failed to load Sentry configuration since it is not readable: %s", path);
                    return null;
                } else {
                    return null;
                }
            }
            Properties properties;
            // The stream is closed by try-with-resources even when load throws, and that exception
            // is then logged below.
            try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
                properties = new Properties();
                properties.load(stream);
            }
            return properties;
        } catch (Throwable th) {
            // Any failure, including a malformed file, becomes a null result after logging.
            logger.log(SentryLevel.ERROR, th, "Failed to load Sentry configuration from file: %s", path);
            return null;
        }
    }

    public ItemHeader parseItemHeader(String str) {
        try {
            Charset charset = StandardCharsets.UTF_8;
            // The header string is decoded as UTF-8 JSON.
            try (Reader reader = new InputStreamReader(new ByteArrayInputStream(str.getBytes(charset)), charset)) {
                h2_2 objectReader = new h2_2(reader);
                JsonReader jsonReader = objectReader.e;
                objectReader.beginObject();
                // -1 marks length as unseen; a negative length in the JSON is treated the same,
                // and the scan continues.
                int length = -1;
                String type = null;
                while (jsonReader.peek() == JsonToken.NAME) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "length":
                            length = objectReader.nextInt();
                            break;
                        case "type":
                            type = objectReader.H();
                            break;
                        default:
                            objectReader.skipValue();
                            break;
                    }
                    if (type != null && length >= 0) {
                        break;
                    }
                }
                // Length is required and type is optional: an object with type x and length 42
                // gives a header of 42, while one with only a type gives null.
                return length >= 0 ? new ItemHeader(type, length) : null;
            }
        } catch (Throwable th) {
            ((SentryAndroidOptions) this.target).getLogger().log(SentryLevel.DEBUG, th, "Error parsing item header");
            // Parse errors are logged at debug level and return null.
            return null;
        }
    }

    public void enqueue(ResultListener listener) {
        // target serves as the lock; the deque is created under it on first use, so concurrent
        // callers share one deque.
        synchronized (this.target) {
            if (((ArrayDeque) this.payload) == null) {
                this.payload = new ArrayDeque();
            }
            ((ArrayDeque) this.payload).add(listener);
        }
    }

    public void drain(TaskResult taskResult) {
        synchronized (this.target) {
            // No deque means nothing was ever enqueued; a set flag means another call is already
            // draining, so this one returns and leaves delivery to it.
            if (((ArrayDeque) this.payload) == null || this.flag) {
                return;
            }
            this.flag = true;
        }
        // Listeners are called outside the lock
        while (true) {
            ResultListener listener;
            synchronized (this.target) {
                // Polling under the lock lets listeners added during draining be delivered by this
                // same loop; flag is cleared under the same lock that sees the queue empty, so a
                // later enqueue needs another drain.
                listener = (ResultListener) ((ArrayDeque) this.payload).poll();
                if (listener == null) {
                    this.flag = false;
                    return;
                }
            }
            listener.deliver(taskResult);
        }
    }

    @Override
    public String toString() {
        // Only kinds 0 and 6 have their own text; every other kind falls back to Object's.
        switch (this.kind) {
            case 0:
                return ((HashMap) this.target).toString();
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                return super.toString();
            case 6:
                return "SingleSelectionLayout(isStartHandle=" + this.flag + ", crossed=" + getCrossing() + ", info=\n\t" + ((SelectionInfo) this.payload) + ')';
        }
    }

    /**
     * Kind 3: options for the envelope and header parsers; payload starts as an empty list and
     * flag as false.
     */
    public PointerData(SentryAndroidOptions sentryAndroidOptions) {
        this.kind = 3;
        this.payload = new ArrayList();
        this.flag = false;
        this.target = sentryAndroidOptions;
    }

    /**
     * Kind 1: isEnabledFor searches the store's entries.
     */
    public PointerData(PointerChanges changes, ConfigStore configStore) {
        this.kind = 1;
        this.target = changes;
        this.payload = configStore;
    }

    /**
     * Kind 0: the creator map, the fallback switch read at the end of createInstantiator, and the
     * list passed to ReflectionFilters.check.
     */
    public PointerData(HashMap hashMap, boolean b, ArrayList arrayList) {
        this.kind = 0;
        this.target = hashMap;
        this.flag = b;
        this.payload = arrayList;
    }

    /**
     * Kind 5: the encoder set built from the charset drives the byte-mode choices in expandNodes.
     */
    public PointerData(Charset charset, boolean b, CorrectionLevel correctionLevel) {
        this.kind = 5;
        this.flag = b;
        this.target = new CharsetEncoderSet(charset);
        this.payload = correctionLevel;
    }

    /**
     * Kind 2: creates the channel first, then launches a collector that receives this instance;
     * cancel later stops both.
     */
    public PointerData(WorkScope scope, boolean b, SuspendBlock block, BackCallback callback) {
        this.kind = 2;
        this.flag = b;
        this.target = Channels.create(-2, 4, OverflowPolicy.SUSPEND);
        this.payload = Coroutines.launch(scope, null, new BackCollector(callback, block, this, null, 0), 3);
    }

    /**
     * Kind 6: flag is the start-handle marker printed by toString, and payload is the selection
     * read by getCrossing.
     */
    public PointerData(boolean b, SelectionHost host, SelectionInfo info) {
        this.kind = 6;
        this.flag = b;
        this.target = host;
        this.payload = info;
    }
}
