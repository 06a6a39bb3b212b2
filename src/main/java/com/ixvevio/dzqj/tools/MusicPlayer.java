package com.ixvevio.dzqj.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Holds at most one player. Each playMusic call releases the previous player before building the
 * next, so sources never play over each other.
 */
public class MusicPlayer {
    private MediaPlayer mediaPlayer;

    // MusicSource 类支持三种音乐来源
    public static class MusicSource {
        /**
         * The type decides which getter is meaningful: RESOURCE uses getResId, FILE uses getPath,
         * NETWORK uses getUrl. The other fields keep their defaults of 0 or null.
         */
        public enum Type {
            RESOURCE, // res 资源音乐
            FILE,     // 文件音乐
            NETWORK   // 网络音乐
        }

        private Type type;
        private int resId;      // 资源文件 ID
        private String path;    // 文件路径
        private String url;     // 网络 URL

        // 资源文件构造函数
        public MusicSource(int resId) {
            this.type = Type.RESOURCE;
            this.resId = resId;
        }

        // 文件路径或网络 URL 构造函数
        public MusicSource(String pathOrUrl, boolean isNetwork) {
            // The same string is stored as a URL when isNetwork is true and as a local path
            // otherwise.
            if (isNetwork) {
                this.type = Type.NETWORK;
                this.url = pathOrUrl;
            } else {
                this.type = Type.FILE;
                this.path = pathOrUrl;
            }
        }

        public Type getType() {
            return type;
        }

        public int getResId() {
            return resId;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }

    // 播放音乐
    public void playMusic(Context context, MusicSource source) {
        // 释放现有的 MediaPlayer 资源
        release();

        // 初始化 MediaPlayer
        mediaPlayer = new MediaPlayer();

        try {
            switch (source.getType()) {
                case RESOURCE:
                    // 使用资源音乐
                    // create makes its own player, so the one made above is released first. It
                    // gives null for a sound it cannot prepare, and then nothing plays.
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(context, source.getResId());
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.start();
                    break;

                case FILE:
                    // 使用文件路径音乐
                    MediaPlayer player = mediaPlayer;
                    new Thread(() -> {
                        // This runs on its own thread, so the blocking prepare() does not hold up
                        // the caller. A missing file plays nothing and logs nothing. The thread
                        // keeps to the player made for this call; once a stop or a later call has
                        // released it, the calls below throw IllegalStateException and nothing plays.
                        File file = new File(source.getPath());
                        if (file.exists()) {
                            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                                player.setDataSource(fileInputStream.getFD());
                                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                player.prepare();
                                player.start();
                            } catch (IOException | IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    break;

                case NETWORK:
                    // 使用网络音乐
                    mediaPlayer.setDataSource(source.getUrl());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Preparation completes in the background, and playback starts from the
                    // prepared listener.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
                    break;
            }
            // 播放完成后释放资源
            mediaPlayer.setOnCompletionListener(mp -> {
                // Completion releases the player, so later pause, resume or stop calls find null
                // and do nothing.
                release();
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 暂停音乐
    public void pauseMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    // 恢复音乐播放
    public void resumeMusic() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    // 停止音乐播放，重置 MediaPlayer 状态
    public void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            release();
        }
    }

    // 释放 MediaPlayer 资源
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset(); // 重置到 Idle 状态
            mediaPlayer.release();
            // Nulling the field marks the player as released, and every public method checks for
            // null first.
            mediaPlayer = null;
        }
    }
}
