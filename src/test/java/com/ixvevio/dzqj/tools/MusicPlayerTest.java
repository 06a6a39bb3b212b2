/*
 * Drives MusicPlayer against Robolectric's ShadowMediaPlayer, reading the player's private
 * mediaPlayer field to see which MediaPlayer is current and what state it is in. The tests cover
 * the three source kinds: a raw sound, a file and a URL. They also cover starting a new sound
 * after another, pause, resume and stop before and after stopping, and the failure cases of a
 * sound that cannot be prepared, a missing file, and a stop while a file is still opening. File
 * sources finish away from the main looper, so those cases are waited for with real sleeps rather
 * than by idling the looper.
 */
package com.ixvevio.dzqj.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so every test starts with a fresh
     * MusicPlayer.
     */
    private final MusicPlayer player = new MusicPlayer();
    /** The short raw sound that ListmainNBWTSP plays by its number. */
    private static final int SOUND = 0x7f0c0013;

    @Before
    public void everySourceIsKnown() {
        // ShadowMediaPlayer needs a MediaInfo for each data source; a 60000 ms duration with no
        // preparation delay lets every source prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
    }

    private MediaPlayer current() {
        // Null once stopMusic has run, as the second test checks.
        return ReflectionHelpers.getField(player, "mediaPlayer");
    }

    private static void waitFor(MediaPlayer mp, boolean playing) throws InterruptedException {
        // Polls for up to 100 × 20 ms = 2 s and returns without failing; the caller asserts the
        // state afterwards.
        for (int i = 0; i < 100 && mp.isPlaying() != playing; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void eachSourcePlays() throws Exception {
        player.playMusic(context, new MusicPlayer.MusicSource(SOUND));
        // A raw sound is already playing when playMusic returns, without the looper being idled.
        assertTrue(current().isPlaying());

        File file = new File(context.getFilesDir(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Sixteen zero bytes are enough because the shadow never decodes the file; the
            // provider set in the @Before method supplies its media info.
            out.write(new byte[16]);
        }
        player.playMusic(context, new MusicPlayer.MusicSource(file.getPath(), false));
        MediaPlayer fromFile = current();
        waitFor(fromFile, true);
        assertTrue(fromFile.isPlaying());

        player.playMusic(context, new MusicPlayer.MusicSource("http://127.0.0.1/song.mp3", true));
        // A URL source is not yet playing on return and starts only once the main looper runs, so
        // its start comes from a task posted there.
        assertFalse(current().isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current().isPlaying());
        // END is the state after release, so switching sources released the file's player.
        assertEquals(State.END, shadowOf(fromFile).getState());
    }

    @Test
    public void pauseResumeAndStopActOnTheCurrentPlayer() {
        player.playMusic(context, new MusicPlayer.MusicSource(SOUND));
        MediaPlayer first = current();
        player.playMusic(context, new MusicPlayer.MusicSource(SOUND));
        MediaPlayer second = current();
        // A second playMusic releases the first player even when both play the same sound.
        assertEquals(State.END, shadowOf(first).getState());

        player.pauseMusic();
        assertEquals(State.PAUSED, shadowOf(second).getState());
        player.resumeMusic();
        assertEquals(State.STARTED, shadowOf(second).getState());
        player.stopMusic();
        assertEquals(State.END, shadowOf(second).getState());
        assertNull(current());
        // After stop, pause and resume do nothing: they neither throw nor create a new player.
        player.pauseMusic();
        player.resumeMusic();
        assertNull(current());
    }

    @Test
    public void aSoundThatCannotBePreparedPlaysNothing() {
        // MediaPlayer.create returns null when the player fails to prepare, and playMusic must
        // then keep no player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);   // create gives null
        player.playMusic(context, new MusicPlayer.MusicSource(SOUND));
        assertNull(current());
    }

    @Test
    public void aStopBeforeTheFileOpensLeavesItsThreadQuiet() throws Exception {
        File slow = new File(context.getFilesDir(), "slow.mp3");   // a pipe: opening it waits for a writer
        // Needs the mkfifo command on the host, so this test only works on Unix-like systems.
        new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler receives exceptions from any thread without a handler of its own,
        // which includes the thread that opens the file.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            player.playMusic(context, new MusicPlayer.MusicSource(slow.getPath(), false));
            player.stopMusic();
            // Opening the pipe for writing releases the reader's blocked open, after stopMusic has
            // already run.
            new FileOutputStream(slow).close();   // lets the thread open it now
            // Gives the released thread time to run on; anything it throws ends up in thrown.
            Thread.sleep(300);
            assertEquals(List.of(), thrown);
        } finally {
            // Restored so that later tests keep the usual handling of uncaught exceptions.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aMissingFileLeavesNothingPlaying() throws Exception {
        player.playMusic(context, new MusicPlayer.MusicSource("/no/such/song.mp3", false));
        // For a missing file a player is still created and kept as the current one.
        MediaPlayer mp = current();
        Thread.sleep(300);
        assertFalse(mp.isPlaying());
        // IDLE shows the player never got past setting its data source, so it was never prepared
        // or started.
        assertEquals(State.IDLE, shadowOf(mp).getState());
    }
}
