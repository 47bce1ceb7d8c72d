/*
 * Exercises library classes in garteto by handing each one small hand-written implementations of
 * the interfaces it consumes, and then checking what those implementations recorded. The Enclosed
 * runner runs the two nested classes separately. Plain covers the loader composite, the extractor
 * selector, the resource cache, the providers, the runnables, the startup callback, the weak
 * listener and the video controller proxy, all on a plain JVM. Remote runs under Robolectric
 * because its pieces move a Bundle or make real Binder and Parcel transactions.
 */
package garteto;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library pieces in garteto, each driven through the parts a caller hands in. */
@RunWith(Enclosed.class)
public class LibraryPiecesTest {

    /** Pieces that need no Android runtime. */
    public static class Plain {
        /** Moves 5 per call until it reaches end, then reports Long.MIN_VALUE; stuck when pos >= end. */
        static final class Loader implements SequenceableLoader {
            /**
             * Long.MIN_VALUE marks this loader as finished; getNextLoadPositionUs reports it
             * unchanged, so the composite can tell finished loaders apart.
             */
            long pos;
            final long end;
            int calls;

            Loader(long pos, long end) {
                this.pos = pos;
                this.end = end;
            }

            /**
             * Counts every call, including those that make no progress, so tests can see exactly
             * which loaders the composite asked. A step that would reach end jumps straight to
             * Long.MIN_VALUE. For Loader(10, 20), the first call gives 15 and returns true, and
             * the second sees 15 + 5 >= 20 and gives Long.MIN_VALUE.
             */
            @Override public boolean continueLoading(long positionUs) {
                calls++;
                if (pos == Long.MIN_VALUE || pos >= end) return false;
                pos = pos + 5 >= end ? Long.MIN_VALUE : pos + 5;
                return true;
            }

            @Override public long getNextLoadPositionUs() {
                return pos;
            }
        }

        /**
         * first starts at 0 and second at 10, both ending at 20. Only the loaders at the earliest
         * reported position are continued, and the composite keeps looping while any of them
         * progresses. It stops once both report Long.MIN_VALUE, so neither is called again after
         * finishing.
         */
        @Test public void compositeLoaderContinuesTheEarliestLoadersUntilNoneProgresses() {
            Loader first = new Loader(0, 20), second = new Loader(10, 20);
            CompositeSequenceableLoader composite = new CompositeSequenceableLoader(new SequenceableLoader[] {first, second});
            assertTrue(composite.continueLoading(0));
            // first runs alone at 0 and 5, then both at 10 and 15
            assertEquals(4, first.calls);
            assertEquals(2, second.calls);
            // With every child finished, the composite reports the finished marker itself, not the
            // smallest raw position.
            assertEquals(Long.MIN_VALUE, composite.getNextLoadPositionUs());
        }

        /**
         * a and b sit at 5 with end 0, so they are stuck and return false. c at 9 is later, and
         * done is already finished. Only the two loaders tied at the earliest position 5 are
         * asked, once each. Since neither progresses, the composite returns false without reaching
         * c, and it never asks the finished loader.
         */
        @Test public void compositeLoaderAsksOnlyTiesAtTheEarliestPositionAndSkipsMinValue() {
            Loader a = new Loader(5, 0), b = new Loader(5, 0), c = new Loader(9, 0);
            Loader done = new Loader(Long.MIN_VALUE, 0);
            CompositeSequenceableLoader composite = new CompositeSequenceableLoader(new SequenceableLoader[] {done, c, a, b});
            assertEquals(5, composite.getNextLoadPositionUs());
            assertFalse(composite.continueLoading(0));
            // Call counts in the order a, b, c, done.
            assertEquals(Arrays.asList(1, 1, 0, 0), Arrays.asList(a.calls, b.calls, c.calls, done.calls));

            CompositeSequenceableLoader finished = new CompositeSequenceableLoader(new SequenceableLoader[] {done});
            assertEquals(Long.MIN_VALUE, finished.getNextLoadPositionUs());
            assertFalse(finished.continueLoading(0));
            assertEquals(0, done.calls);
            // An empty composite also reports Long.MIN_VALUE, the same as one whose children have
            // all finished.
            assertEquals(Long.MIN_VALUE, new CompositeSequenceableLoader(new SequenceableLoader[0]).getNextLoadPositionUs());
        }

        /**
         * Records the peek position each sniff starts from, then moves it forward by 4. That lets
         * a test see whether the selector rewinds the peek between candidates. With eof set it
         * throws EOFException after moving, to check that the rewind also happens on that path.
         */
        static class Sniffer implements Extractor {
            final boolean accepts, eof;
            final List<Long> seenPeeks = new ArrayList<>();
            final List<ExtractorOutput> inits = new ArrayList<>();

            Sniffer(boolean accepts, boolean eof) {
                this.accepts = accepts;
                this.eof = eof;
            }

            @Override public boolean sniff(ExtractorInput input) throws IOException {
                SeekableInput seekable = (SeekableInput) input;
                seenPeeks.add(seekable.peekPosition);
                seekable.peekPosition += 4;
                if (eof) throw new EOFException();
                return accepts;
            }

            @Override public void init(ExtractorOutput output) {
                inits.add(output);
            }
        }

        /**
         * Three subclasses give distinct simple class names, which the selector's failure message
         * lists as Ogg, Mp4 and so on.
         */
        static final class Ogg extends Sniffer { Ogg(boolean a, boolean e) { super(a, e); } }
        static final class Mp4 extends Sniffer { Mp4(boolean a, boolean e) { super(a, e); } }
        static final class Mp3 extends Sniffer { Mp3(boolean a, boolean e) { super(a, e); } }

        /**
         * ogg hits EOF, mp4 accepts and mp3 would also accept. Only the first acceptor in array
         * order is chosen, so mp3 is never sniffed, and the output is handed to the winner's init
         * exactly once.
         */
        @Test public void selectorTakesTheFirstAcceptingExtractorAndKeepsIt() throws Exception {
            Ogg ogg = new Ogg(false, true);
            Mp4 mp4 = new Mp4(true, false);
            Mp3 mp3 = new Mp3(true, false);
            ExtractorOutput output = new ExtractorOutput() {};
            ExtractorSelector selector = new ExtractorSelector(new Extractor[] {ogg, mp4, mp3}, output);
            SeekableInput input = new SeekableInput();

            assertSame(mp4, selector.selectExtractor(input, null));
            // an EOFException while sniffing moves on; each try starts from peek position 0
            assertEquals(Collections.singletonList(0L), ogg.seenPeeks);
            assertEquals(Collections.singletonList(0L), mp4.seenPeeks);
            assertTrue(mp3.seenPeeks.isEmpty());
            // mp4's sniff left the peek at 4; after choosing, the selector has put it back to 0.
            assertEquals(0, input.peekPosition);
            assertEquals(Collections.singletonList(output), mp4.inits);

            // later calls neither sniff nor init again, whatever the input
            assertSame(mp4, selector.selectExtractor(new SeekableInput(), null));
            assertEquals(1, mp4.seenPeeks.size());
            assertEquals(1, mp4.inits.size());
        }

        /**
         * Neither extractor accepts: ogg returns false and mp4 hits EOF. The exception message
         * lists the candidates in array order. The peek is rewound on this path too, and no
         * extractor is initialised.
         */
        @Test public void selectorWithoutMatchNamesTheExtractors() throws Exception {
            Ogg ogg = new Ogg(false, false);
            Mp4 mp4 = new Mp4(false, true);
            SeekableInput input = new SeekableInput();
            try {
                new ExtractorSelector(new Extractor[] {ogg, mp4}, null).selectExtractor(input, null);
                fail();
            } catch (UnrecognizedFormatException e) {
                assertEquals("None of the available extractors (Ogg, Mp4) could read the stream.", e.getMessage());
            }
            assertEquals(0, input.peekPosition);
            assertTrue(ogg.inits.isEmpty());
            UnrecognizedFormatException none = assertThrows(UnrecognizedFormatException.class,
                    () -> new ExtractorSelector(new Extractor[0], null).selectExtractor(input, null));
            // With no candidates, the list inside the parentheses is empty and the same exception
            // is thrown.
            assertEquals("None of the available extractors () could read the stream.", none.getMessage());
        }

        /**
         * Only Closeable values are closed, so the String stored under "b" is passed over without
         * error. Afterwards each entry's resource map and the cache map itself are both empty.
         */
        @Test public void closeAllClosesEveryResourceAndClearsEntriesAndMap() {
            int[] closed = new int[1];
            CacheEntry one = new CacheEntry(), two = new CacheEntry();
            one.resources.put("a", (Closeable) () -> closed[0]++);
            one.resources.put("b", "not closeable");
            two.resources.put("c", (Closeable) () -> closed[0]++);
            ResourceCache cache = new ResourceCache();
            cache.cacheMap.put("one", one);
            cache.cacheMap.put("two", two);

            cache.closeAll();
            assertEquals(2, closed[0]);
            assertTrue(one.resources.isEmpty());
            assertTrue(two.resources.isEmpty());
            assertTrue(cache.cacheMap.isEmpty());
        }

        /**
         * The IOException from close reaches the caller wrapped in a RuntimeException as its
         * cause. It leaves the entry's resources and the cache map as they were, because clearing
         * happens only after closing succeeds.
         */
        @Test public void aFailingCloseStopsCloseAll() {
            IOException failure = new IOException("close failed");
            CacheEntry entry = new CacheEntry();
            entry.resources.put("bad", (Closeable) () -> { throw failure; });
            ResourceCache cache = new ResourceCache();
            cache.cacheMap.put("entry", entry);

            RuntimeException e = assertThrows(RuntimeException.class, cache::closeAll);
            assertSame(failure, e.getCause());
            assertEquals(1, entry.resources.size());
            assertSame(entry, cache.cacheMap.get("entry"));
        }

        /**
         * Each provider calls its supplier on every get instead of keeping the first result.
         * Setting config.banner after construction changes the next set returned. Replacing the
         * component makes the factory build a new ProvidedInstance around the new one.
         */
        @Test public void providersReadTheirSourceOnEveryGet() {
            AdConfig config = new AdConfig();
            BannerTypesProvider banners = new BannerTypesProvider(() -> config);
            assertEquals(Collections.emptySet(), banners.get());
            config.banner = new Object();
            assertEquals(Collections.singleton("banner"), banners.get());

            SourceComponent[] current = {new SourceComponent() {}};
            ProviderFactory factory = new ProviderFactory(() -> current[0]);
            ProvidedInstance made = (ProvidedInstance) factory.get();
            assertSame(current[0], made.component);
            current[0] = new SourceComponent() {};
            ProvidedInstance again = (ProvidedInstance) factory.get();
            assertNotSame(made, again);
            assertSame(current[0], again.component);

            assertSame(AdTask.Type.AD_LOADER, new AdLoaderTypeSupplier().get());
        }

        /**
         * Both runnables do nothing until run. The notifier then delivers one AdEvent with the
         * INVALID_AD_UNIT_ID code and a null message. The dispatch passes on the id it was built
         * with.
         */
        @Test public void runnablesDeliverWhenRun() {
            List<AdEvent> failures = new ArrayList<>();
            new InvalidAdUnitNotifier(new AdLoaderOwner(failures::add)).run();
            assertEquals(1, failures.size());
            assertEquals(ErrorCode.INVALID_AD_UNIT_ID.code, failures.get(0).code);
            assertNull(failures.get(0).message);

            List<String> delivered = new ArrayList<>();
            DeferredDispatch dispatch = new DeferredDispatch(delivered::add, "id-7");
            assertTrue(delivered.isEmpty());
            dispatch.run();
            assertEquals(Collections.singletonList("id-7"), delivered);
        }

        @Test public void startupCallbackStoresTheStateBeforeTheFlush() {
            // These fields are static and survive between tests in the same JVM, so they are
            // cleared first; otherwise a value left by an earlier test could satisfy the
            // assertions.
            StartupHandler.Applovin_AdCache_Startup = null;
            StartupHandler.bOnStartupCallback = false;
            StartupHandler.flushedCache = null;
            StartupDispatcher.AdCache adCache = new StartupDispatcher.AdCache();
            StartupCallback callback = new StartupCallback();

            // A single state change both stores the cache in the startup fields and sets the flag,
            // and the same instance ends up as the flushed cache.
            callback.onStateChanged(adCache);
            assertSame(adCache, StartupHandler.Applovin_AdCache_Startup);
            assertTrue(StartupHandler.bOnStartupCallback);
            assertSame(adCache, StartupHandler.flushedCache);
            assertEquals(StartupDispatcher.Stage.STARTUP, callback.getStage());
        }

        @Test public void weakListenerDispatchesOnlyAcAndNothingOnceTheSessionIsCollected() {
            int[] handled = new int[1];
            EventHandlers counting = () -> handled[0]++;
            // The session runs each action it is given against the counting handler, so handled
            // counts the dispatches that reach it.
            AdSession session = new AdSession(action -> action.accept(counting));
            WeakEventListener listener = new WeakEventListener(session, null);

            // Only an event whose eventName is "_ac" is dispatched. Another name, or a map with no
            // eventName key, is ignored.
            listener.onEvent(null, Collections.singletonMap("eventName", "_ac"));
            assertEquals(1, handled[0]);
            listener.onEvent(null, Collections.singletonMap("eventName", "_xx"));
            listener.onEvent(null, Collections.<String, String>emptyMap());
            assertEquals(1, handled[0]);

            listener.sessionRef.clear(); // what the collector does to the weak reference
            listener.onEvent(null, Collections.singletonMap("eventName", "_ac"));
            assertEquals(1, handled[0]);
        }

        /**
         * The proxy keeps the controller it is given. Every playback query and command throws
         * RemoteException, and none of those failures clears the stored controller.
         */
        @Test public void videoControllerProxyKeepsTheControllerAndEveryPlaybackCallThrows() {
            VideoControllerProxy proxy = new VideoControllerProxy();
            VideoController controller = new VideoController() {};
            proxy.setVideoController(controller);
            assertSame(controller, proxy.getVideoController());

            // Each call is wrapped as a ThrowingRunnable so that assertThrows can check them one
            // at a time in the loop.
            List<org.junit.function.ThrowingRunnable> calls = Arrays.asList(
                    proxy::getPosition, () -> proxy.setMuted(true), proxy::isPlaying,
                    proxy::getAspectRatio, proxy::getDuration, proxy::play, proxy::pause,
                    proxy::isMuted, proxy::isReady, proxy::stop, proxy::getVolume);
            for (org.junit.function.ThrowingRunnable call : calls) {
                assertThrows(RemoteException.class, call);
            }
            assertSame(controller, proxy.getVideoController());
        }
    }

    /** Pieces that move a Bundle, a Parcel or a Binder. */
    @RunWith(RobolectricTestRunner.class)
    public static class Remote {
        /**
         * The interface token the remote Binder enforces; the proxy must write this same token, or
         * enforceInterface throws and the transaction fails.
         */
        static final String DESCRIPTOR =
                "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd";

        /**
         * One event reaches the sink as its Bundle, then code and message, then the code alone, in
         * that order. When recordBundle throws RemoteException, the reporter catches it, and the
         * two later calls are not made.
         */
        @Test public void reporterForwardsBundleCodeAndMessageInOrderAndSwallowsRemoteExceptions() {
            List<Object> calls = new ArrayList<>();
            boolean[] failing = {false};
            AdEventSink sink = new AdEventSink() {
                @Override public void recordBundle(Bundle bundle) throws RemoteException {
                    calls.add(bundle);
                    if (failing[0]) throw new RemoteException();
                }

                @Override public void recordEvent(int code, String message) {
                    calls.add(code + ":" + message);
                }

                @Override public void recordEventId(int code) {
                    calls.add(code);
                }
            };
            Bundle extras = new Bundle();
            RemoteEventReporter reporter = new RemoteEventReporter(new AdClient(new Object()), sink);

            reporter.onRemoteEvent(new AdEvent(3, "No fill", "domain", extras));
            assertEquals(Arrays.<Object>asList(extras, "3:No fill", 3), calls);

            calls.clear();
            failing[0] = true;
            reporter.onRemoteEvent(new AdEvent(3, "No fill", "domain", extras));
            assertEquals(Collections.<Object>singletonList(extras), calls);
        }

        /**
         * The remote Binder checks the token, records the transaction code and writes the
         * no-exception header. For code 1 it then replies with a binder, and for any other code
         * with an int. getInterscrollerView uses code 1 and canShowAd uses code 2.
         */
        @Test public void interscrollerProxyTransactsOneAndTwoWithTheDescriptor() {
            List<Integer> codes = new ArrayList<>();
            IBinder[] view = {null};
            int[] flag = {7};
            Binder remote = new Binder() {
                @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                    data.enforceInterface(DESCRIPTOR);
                    codes.add(code);
                    reply.writeNoException();
                    if (code == 1) reply.writeStrongBinder(view[0]);
                    else reply.writeInt(flag[0]);
                    return true;
                }
            };
            MediationInterscrollerAdProxy proxy = new MediationInterscrollerAdProxy(remote);

            // attachInterface makes a local query for WrappedObject.DESCRIPTOR return wrapped, so
            // the proxy hands back that same object instead of a new wrapper.
            Binder local = new Binder();
            WrappedObject wrapped = () -> local;
            local.attachInterface(wrapped, WrappedObject.DESCRIPTOR);
            view[0] = local;
            assertSame(wrapped, proxy.getInterscrollerView());
            Binder plain = new Binder();
            view[0] = plain;
            // A binder with no attached interface comes back wrapped, and asBinder leads to the
            // original binder.
            assertSame(plain, proxy.getInterscrollerView().asBinder());
            view[0] = null;
            assertNull(proxy.getInterscrollerView());

            // A reply int of 7 counts as true and 0 as false.
            assertTrue(proxy.canShowAd());
            flag[0] = 0;
            assertFalse(proxy.canShowAd());
            // Three view requests, then two canShowAd checks, each making exactly one transaction.
            assertEquals(Arrays.asList(1, 1, 1, 2, 2), codes);
        }
    }
}
