/*
 * Records what a WebView shows into an MP4 file. A producer thread schedules frame captures on the
 * main thread at a fixed rate, using PixelCopy on API 26+ or WebView.draw otherwise, and passes
 * each bitmap through a bounded queue to two consumer threads that write numbered JPEG files. When
 * the saved count reaches the frame total, one consumer starts FFmpegKit, which encodes the images
 * and can add a looping music track. The shared completionStarted flag lets only one of completion
 * or failure proceed. Progress, success and error reach the listener through the main-thread
 * handler, which is the only place the progress state is changed.
 */
package com.ixvevio.dzqj.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.Window;
import android.webkit.WebView;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.ixvevio.dzqj.pubapplication;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * 实现将WebView动画录制为MP4视频文件
 * - pubapplication mApp:pubapplication主应用程序,用于获取路径
 * - WebView webView:要录制的WebView组件
 * - Window window:要录制的Window窗口组件,API 26+ 使用PixelCopy截图
 * - int spfs:当前视频清晰度
 * - int durationSeconds:录制总时长（秒）
 * - int fps:目标帧率
 * - String curmp3:配乐音频文件
 * - RecordingListener listener:录制回调监听器
  */
public class WebviewToVideo {
    private static final String TAG = "===========";
    private Context context;
    private WebView webView;
    private Window window;
    private pubapplication mApp;
    /**
     * Frames are written here with new File(dir, name), but the FFmpeg input pattern joins
     * PIC_TEMP_MYPATH and the prefix by plain concatenation, so that path must end with a
     * separator for both to name the same files.
     */
    private File tempImageDir;

    // 接口
    private RecordingListener listener;
    /**
     * Apart from the two rejections in startRecording, which run on the caller's thread, every
     * callback is posted to the main looper; onProgress gets stage 1 while frames are saved and
     * stage 2 while encoding.
     */
    public interface RecordingListener {
        // 截图 / 图片素材处理 / 视频生成
        void onProgress(int stage, int progress);
        void onSuccess(String videoPath);
        void onError(String error);
    }

    /** 图片素材处理队列任务：截图即图片素材，保存到 PIC 路径的临时任务 */
    private static class FrameTask {
        int frameIndex; // 帧任务编号
        Bitmap bitmap;  // 当前帧图片 bitmap，消费线程保存后释放
        String fileName;// 保存到 PIC 路径的临时文件名
        long captureTime;// 截图时间

        FrameTask(int frameIndex, Bitmap bitmap, String fileName, long captureTime) {
            this.frameIndex = frameIndex;
            this.bitmap = bitmap;
            this.fileName = fileName;
            this.captureTime = captureTime;
        }
    }

    // ============ 配置参数 ============
    private int durationSeconds;     // 录制时长
    private int fps;                 // 帧率
    private int spfs;                // 清晰度
    private String curmp3;           // 配乐音频文件路径
    private int totalFrames;         // 总帧数
    private int frameInterval;       // 帧间隔(ms)
    private String framePrefix;      // 素材文件前缀名称

    // ============ 线程池和队列 ============
    private ExecutorService saveExecutor;           // 保存线程池
    private BlockingQueue<FrameTask> frameQueue;    // 图片素材任务队列，容量较小避免多帧 bitmap 大量驻留
    /**
     * With capacity 10 the producer starts slowing at 8 queued tasks (10 * 0.8), and put blocks
     * capture delivery once all 10 slots hold bitmaps.
     */
    private final int QUEUE_CAPACITY = 10;
    private Handler mainHandler;

    // ============ 状态控制 ============
    private volatile boolean isRecording = false;   // 是否正在录制
    private int progressStage = 0;                              // 当前进度阶段：0截图，1图片素材处理，2视频生成
    private int lastProgress = -1;                              // 上次进度值，防止回退
    private boolean progressFinished = false;                   // 成功或失败回调只允许发送一次
    private AtomicInteger capturedCount = new AtomicInteger(0); // 已进入截图队列的帧数
    private AtomicInteger savedCount = new AtomicInteger(0);    // 已完成图片素材处理的帧数
    private final AtomicBoolean completionStarted = new AtomicBoolean(false); // 保存/合成收尾是否已启动
    private final AtomicBoolean frameSaveFailed = new AtomicBoolean(false);   // 单帧处理失败标记，失败时直接中断视频合成

    public WebviewToVideo(Context context, WebView webView, Window window, pubapplication mApp) {
        this.context = context;
        this.webView = webView;
        this.mApp = mApp;
        this.window = window;
        init();
    }

    private void init() {
        // Every listener call and every write of progressStage, lastProgress and progressFinished
        // is posted through this handler, so those fields are only changed on the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // 创建临时目录
        tempImageDir = new File(mApp.PIC_TEMP_MYPATH);
        if (!tempImageDir.exists()) tempImageDir.mkdirs();
        // 初始化线程池
        saveExecutor = Executors.newFixedThreadPool(2);
        // 初始化画面处理队列
        frameQueue = new ArrayBlockingQueue<>(QUEUE_CAPACITY);
    }

    /** 开始录制
     * - int durationSeconds:录制总时长（秒）
     * - int fps:目标帧率
     * - int spfs:清晰度
     * - String curmp3:配乐音频文件
     * - RecordingListener listener:回调处理对象
     */
    public void startRecording(int durationSeconds, int fps, int spfs, String curmp3, RecordingListener listener) {
        if (isRecording) {
            if (listener != null) {
                listener.onError("录制已在运行");
            }
            return;
        }
        if (window == null) {
            if (listener != null) {
                listener.onError("Window参数无效");
            }
            return;
        }
        // Captures still posted by an earlier recording are dropped, so they cannot land in this one.
        mainHandler.removeCallbacksAndMessages(null);
        // The reset is posted, not done inline, so it runs on the main thread ahead of any
        // notification this run posts later.
        mainHandler.post(() -> {
            progressStage = 0;
            lastProgress = -1;
            progressFinished = false;
        });
        this.durationSeconds = durationSeconds;
        this.fps = fps;
        this.spfs = spfs;
        this.curmp3 = curmp3;
        this.listener = listener;
        // Example: 10 seconds at 30 fps gives 300 frames, and the integer division gives 1000 / 30
        // = 33 ms; an fps of zero throws ArithmeticException here.
        this.totalFrames = durationSeconds * fps;
        this.frameInterval = 1000 / fps;
        // 截图素材保存到 PIC 路径时的当前批次前缀
        this.framePrefix = "frame_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        // 重置计数器，丢弃上次录制留在队列里的帧
        frameQueue.clear();
        capturedCount.set(0);
        savedCount.set(0);
        completionStarted.set(false);
        frameSaveFailed.set(false);
        // 开始录制
        isRecording = true;
        // 图片素材处理线程
        startSaveConsumer();
        // 截图线程（不阻塞 UI 线程）
        startFrameProducer();
    }

    // ============ 生产者：屏幕截图，必须主线程（不阻塞主线程） ============
    private void startFrameProducer() {
        // The loop only posts capture requests; capturing happens later on the main thread and can
        // finish out of order, which the video tolerates because each file is named by its index.
        new Thread(() -> {
            long startTime = System.currentTimeMillis();
            int nextFrame = 0;
            while (nextFrame < totalFrames && isRecording) {
                long captureTime = System.currentTimeMillis();
                int frameIndex = nextFrame;
                // The index is copied into a local so each posted lambda keeps its own value while
                // nextFrame moves on.
                mainHandler.post(() -> captureFrame(frameIndex, captureTime));
                // 计算下一帧的理想时间
                long afterCaptureTime = System.currentTimeMillis();
                // Targets are absolute offsets from startTime, so a late iteration sleeps less and
                // the schedule catches up: with 33 ms, frame index 2 aims at startTime + 99 ms.
                long targetTime = startTime + (long)(nextFrame + 1) * frameInterval;
                // At least 1 ms is slept even when behind schedule.
                long sleepTime = Math.max(1, targetTime - afterCaptureTime);
                // 图片素材处理任务队列积压时，只降低截图频率，避免截图和图片素材 bitmap 同时占用内存
                if (frameQueue.size() >= QUEUE_CAPACITY * 0.8) {
                    // The extra 10 ms only stretches the spacing; the loop still requests
                    // totalFrames captures.
                    sleepTime += 10;
                }
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop early, so fewer captures are requested and the
                    // saved count may never reach the total.
                    break;
                }
                nextFrame++;
            }
        }).start();
    }

    // 从截图直接放大缩小截图为图片素材（必须主线程）
    private void captureFrame(int frameIndex, long captureTime) {
        Rect boundsRect = new Rect();
        // A WebView that is off screen or has no area fails the whole recording, not just this
        // frame.
        if (!webView.getGlobalVisibleRect(boundsRect) || boundsRect.width() <= 0 || boundsRect.height() <= 0) {
            failRecording("图片素材处理失败，请重试");
            return;
        }
        // target 是最终图片素材尺寸
        int targetWidth;
        int targetHeight;
        if (spfs == 1) {
            targetWidth = boundsRect.width();
            targetHeight = boundsRect.height();
        } else {
            // 非原始清晰度：按比例缩放到 500 宽
            float scale = 500f / boundsRect.width();
            targetWidth = 500;
            targetHeight = Math.max(1, (int)(boundsRect.height() * scale));
        }
        // Names look like prefix_000042.jpg; the six-digit zero padding must match the %06d
        // pattern handed to FFmpeg, which reads the sequence from 000000.
        String fileName = String.format(Locale.US, "%s_%06d.jpg", framePrefix, frameIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (spfs == 1) {
                captureWithPixelCopyNoScale(frameIndex, boundsRect, fileName, captureTime);
            } else {
                captureWithPixelCopyAndScale(frameIndex, boundsRect, targetWidth, targetHeight, fileName, captureTime);
            }
        } else {
            captureWithDrawCanvas(frameIndex, boundsRect, targetWidth, targetHeight, fileName, captureTime);
        }
    }

    // 方法一,使用 PixelCopy 捕获并直接缩放到目标尺寸（API 26+）
    private void captureWithPixelCopyAndScale(int frameIndex, Rect boundsRect, int targetWidth, int targetHeight, String fileName, long captureTime) {
        // 创建原始尺寸的位图用于PixelCopy
        Bitmap captureBitmap = Bitmap.createBitmap(boundsRect.width(), boundsRect.height(), Bitmap.Config.ARGB_8888);
        // A new HandlerThread per frame receives the PixelCopy result; it is quit inside the
        // callback so threads do not pile up across frames.
        HandlerThread pixelCopyThread = new HandlerThread("PixelCopyScale-" + frameIndex);
        pixelCopyThread.start();
        Handler pixelCopyHandler = new Handler(pixelCopyThread.getLooper());
        // 使用PixelCopy API截取Window特定区域
        PixelCopy.request(window, boundsRect, captureBitmap, result -> {
            pixelCopyThread.quitSafely();
            if (result == PixelCopy.SUCCESS) {
                // 创建目标尺寸的输出位图
                Bitmap outputBitmap = Bitmap.createBitmap(
                    targetWidth,
                    targetHeight,
                    Bitmap.Config.RGB_565  // 视频不需要透明度
                );
                Canvas canvas = new Canvas(outputBitmap);
                canvas.drawColor(Color.BLACK);  // 背景色
                // 设置缩放矩阵
                Matrix matrix = new Matrix();
                // Separate x and y factors map the capture exactly onto the target; under the
                // 500-wide rule they differ only by the truncated height.
                matrix.setScale(
                    (float) targetWidth / boundsRect.width(),
                    (float) targetHeight / boundsRect.height()
                );
                // 使用高质量绘制
                Paint paint = new Paint();
                paint.setFilterBitmap(true);  // 启用双线性过滤
                // 绘制并缩放
                canvas.drawBitmap(captureBitmap, matrix, paint);
                // 释放原始截取的位图
                captureBitmap.recycle();
                // This may block the copy thread while the queue is full; quitSafely was already
                // called, and it lets the running callback finish.
                offerToFrameQueue(frameIndex, outputBitmap, fileName, captureTime);
            } else {
                // The fallback is posted back to the main thread because this callback runs on the
                // copy thread.
                captureBitmap.recycle();
                // PixelCopy失败，回退到老方法
                mainHandler.post(() ->
                                 captureWithDrawCanvas(frameIndex, boundsRect, targetWidth, targetHeight, fileName, captureTime)
                                );
            }
        }, pixelCopyHandler);
    }

    // 原始清晰度时直接由 PixelCopy 原始尺寸截图生成图片素材（API 26+）
    private void captureWithPixelCopyNoScale(int frameIndex, Rect boundsRect, String fileName, long captureTime) {
        // 创建目标尺寸的输出位图
        Bitmap outputBitmap = Bitmap.createBitmap(
            boundsRect.width(),
            boundsRect.height(),
            Bitmap.Config.RGB_565  // 视频不需要透明度
        );
        // The copy lands directly in an RGB_565 bitmap of the view's size, so no second buffer or
        // scaling step is needed; as in the scaling path, a per-frame HandlerThread receives the
        // result and is quit in the callback.
        HandlerThread pixelCopyThread = new HandlerThread("PixelCopyNoScale-" + frameIndex);
        pixelCopyThread.start();
        Handler pixelCopyHandler = new Handler(pixelCopyThread.getLooper());
        // 使用PixelCopy API截取Window特定区域
        PixelCopy.request(window, boundsRect, outputBitmap, result -> {
            pixelCopyThread.quitSafely();
            if (result == PixelCopy.SUCCESS) {
                offerToFrameQueue(frameIndex, outputBitmap, fileName, captureTime);
            } else {
                // A failed copy is retried once through WebView.draw at full size, posted to the
                // main thread.
                outputBitmap.recycle();
                // PixelCopy失败，回退到老方法
                mainHandler.post(() -> captureWithDrawCanvas(frameIndex, boundsRect, boundsRect.width(), boundsRect.height(), fileName, captureTime));
            }
        }, pixelCopyHandler);
    }

    // 方法二：API 26 以下使用 WebView.draw()，或者使用PixelCopy失败时的降级方案
    private void captureWithDrawCanvas(int frameIndex, Rect boundsRect, int targetWidth, int targetHeight, String fileName, long captureTime) {
        // Used below API 26 and after a failed PixelCopy; it draws the WebView itself instead of
        // copying window pixels, and fills white where the scaled PixelCopy path fills black.
        try {
            Bitmap bitmap;
            Canvas canvas;
            bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
            canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);  // 设置白底
            // 基于原始 boundsRect 缩放到最终图片素材尺寸，保持 target 坐标系正确。
            if (spfs != 1) {
                // The same target/bounds ratios as the PixelCopy path; with spfs 1 the target
                // equals the bounds, so no scaling is applied.
                canvas.scale((float)targetWidth / boundsRect.width(), (float)targetHeight / boundsRect.height());
            }
            webView.draw(canvas);
            // This runs on the main thread, so the put that may wait for a free slot runs on its own
            // thread.
            new Thread(() -> offerToFrameQueue(frameIndex, bitmap, fileName, captureTime)).start();
        } catch (Exception e) {
            // Any exception while allocating or drawing ends the whole recording through
            // failRecording.
            failRecording("图片素材处理失败，请重试");
        }
     }

    /**
     * Wraps a finished bitmap in a task and blocks until the queue has room; the consumer then
     * owns the bitmap and recycles it after saving. capturedCount rises only once the task is
     * actually queued.
     */
    private void offerToFrameQueue(int frameIndex, Bitmap bitmap, String fileName, long captureTime) {
        FrameTask task = new FrameTask(frameIndex, bitmap, fileName, captureTime);
        try {
            frameQueue.put(task);  // put会自动阻塞等待队列有空间
            capturedCount.incrementAndGet();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the bitmap freed here because no consumer will
            // ever receive it.
            Thread.currentThread().interrupt();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            failRecording("图片素材处理已中断，请重试");
        }
    }

    // ============ 消费者：图片素材处理保存 ============
    private void startSaveConsumer() {
        // Both threads take from one queue, so two frames can be compressed at once, which is why
        // the counters are atomic.
        for (int i = 0; i < 2; i++) { // 启动2个保存线程
            saveExecutor.execute(() -> {
                // The loop also exits when stopRecording clears isRecording, and then no video is
                // made; a thread blocked in take only notices after another task arrives or an
                // interrupt, such as the one release sends.
                while (isRecording) {
                    try {
                        // Checked before take so the thread that saved the last frame starts
                        // completion instead of waiting for a frame that will not come;
                        // completeRecording is guarded, so a second thread passing this check does
                        // nothing.
                        if (savedCount.get() >= totalFrames) {
                            completeRecording();
                            break;
                        }
                        // 阻塞等待帧任务
                        FrameTask task = frameQueue.take();
                        // 保存文件
                        saveFrameToFile(task);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            });
        }
    }

    // 图片素材任务完成后都会释放对应 bitmap，尽早降低内存压力
    private void saveFrameToFile(FrameTask task) {
        FileOutputStream fos = null;
        try {
            File file = new File(tempImageDir, task.fileName);
            fos = new FileOutputStream(file);
            // JPEG quality 100 for the original resolution and 60 for the 500-wide frames.
            int quality = spfs == 1 ? 100 : 60;
            task.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } catch (Exception e) {
            // A failed write only marks the run; the frame still counts as saved below so the
            // total is reached and completeRecording reports the error.
            frameSaveFailed.set(true);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {}
            }
            if (task.bitmap != null && !task.bitmap.isRecycled()) {
                task.bitmap.recycle();
            }
            // Example: with 300 frames, the 150th saved frame reports stage 1 at 150 * 100 / 300 =
            // 50.
            int saved = savedCount.incrementAndGet();
            // 上报图片素材处理进度
            if (totalFrames > 0) {
                notifyProgress(1, Math.min(100, saved * 100 / totalFrames));
            }
        }
    }

    // 录制完成，视频生成
    private void completeRecording() {
        // Shares completionStarted with failRecording, so whichever runs first proceeds and the
        // other returns.
        if (!completionStarted.compareAndSet(false, true)) {
            return;
        }
        // Clearing the flag stops the producer and makes the other consumer leave its loop at its
        // next check.
        isRecording = false;
        if (frameSaveFailed.get()) {
            cleanupTempFiles();
            notifyError("图片素材处理失败，请重试");
            return;
        }
        notifyProgress(2, 0);
        // This task waits in the executor's queue; the consumer that called here breaks out of its
        // loop right after, so at least that thread becomes free to run it.
        saveExecutor.execute(() -> {
            try {
                // 构造FFmpeg命令
                String tmp_mp3 = "xcs_" + MD5.lowMD5(curmp3) + ".mp3";
                String str_cmd_main = "";
                // 配乐文件不存在时先获取，失败则不带配乐
                if (!(new File(mApp.VIDEO_TEMP_MYPATH + tmp_mp3)).exists()) {
                    try {
                        mApp.getFileURI(curmp3, mApp.VIDEO_TEMP_MYPATH, tmp_mp3);
                    } catch (Exception e) {
                        tmp_mp3 = "";
                    }
                }
                // The output name uses a second-resolution timestamp, and -y lets FFmpeg overwrite
                // a file of the same name.
                String tmp_name = "tmp_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".mp4";
                // With music, -stream_loop -1 repeats the audio endlessly and -shortest stops at
                // the end of the images, so a short track loops and a long one is cut. Both
                // commands round each side down to an even size for H.264, so a 500 x 889 frame is
                // encoded as 500 x 888.
                if (tmp_mp3.length() > 0) {
                    // 带配乐
                    str_cmd_main = "-y -framerate " + fps + " -i "
                        + mApp.PIC_TEMP_MYPATH + framePrefix + "_%06d.jpg -stream_loop -1 -i "
                        + mApp.VIDEO_TEMP_MYPATH + tmp_mp3
                        + " -vf scale=trunc(iw/2)*2:trunc(ih/2)*2 -c:v libx264 -crf 18 -pix_fmt yuv420p -c:a aac -b:a 192k -shortest "
                        + mApp.VIDEO_TEMP_MYPATH + tmp_name;
                } else {
                    // 无配乐
                    str_cmd_main = "-y -framerate " + fps + " -i "
                        + mApp.PIC_TEMP_MYPATH + framePrefix + "_%06d.jpg"
                        + " -vf scale=trunc(iw/2)*2:trunc(ih/2)*2 -c:v libx264 -crf 18 -r "
                        + fps + " "
                        + mApp.VIDEO_TEMP_MYPATH + tmp_name;
                }
                if (str_cmd_main.split(" ").length != 0)
                    execFFmpegBinary(str_cmd_main, mApp.VIDEO_TEMP_MYPATH, tmp_name);
            } catch (Exception e) {
                cleanupTempFiles();
                notifyError("录制异常: " + e.getMessage());
            }
        });
    }

// 异步获取调用FFmpeg转码,解析FFmpeg执行过程的日志和进度
    private void execFFmpegBinary(String command, final String tmp_path, final String tmp_name) {
        // executeAsync returns at once; the completion callback picks success or failure from the
        // session's return code, then deletes the frame files in both cases.
        FFmpegKit.executeAsync(command,
                new FFmpegSessionCompleteCallback() {
                    public void apply(final FFmpegSession session) {
                        if (ReturnCode.isSuccess(session.getReturnCode())) {
                            notifySuccess(tmp_path + tmp_name);
                        } else {
                            notifyError("视频生成失败");
                        }
                        cleanupTempFiles();
                    }
                }, new LogCallback() {
                    public void apply(final Log log) {
                    }
                }, new StatisticsCallback() {
                    public void apply(final Statistics statistics) {
                        // The encoded time in milliseconds is compared with the planned length: at
                        // 10 s, a time of 5000 gives 50; the value is held between 1 and 99 so 100
                        // comes only from notifySuccess.
                        long durationMs = Math.max(1L, durationSeconds * 1000L);
                        int progress = (int)Math.min(99L, (long)(Math.max(0.0, statistics.getTime()) * 100.0 / durationMs));
                        notifyProgress(2, Math.max(1, progress));
                    }
                });
    }

    // 清理临时文件
    private void cleanupTempFiles() {
        // A missing directory or a failed listing leaves nothing to delete.
        if (!tempImageDir.exists() || !tempImageDir.isDirectory()) {
            return;
        }
        File[] files = tempImageDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Every file starting with "frame_" goes, including files from earlier batches, not
            // only the current framePrefix.
            if (file.getName().startsWith("frame_")) {
                file.delete();
            }
        }
    }

    // 停止录制
    public void stopRecording() {
        // Only clears the flag; the producer and consumers stop at their next check, and capture
        // requests already posted to the main thread still run.
        isRecording = false;
    }

    // 释放资源
    public void release() {
        stopRecording();
        if (saveExecutor != null && !saveExecutor.isShutdown()) {
            // shutdownNow interrupts consumers blocked in take, and the executor cannot take new
            // tasks afterwards.
            saveExecutor.shutdownNow();
        }
        cleanupTempFiles();
        // Removing pending posts also drops any progress, success or error callback not yet
        // delivered.
        mainHandler.removeCallbacksAndMessages(null);
    }

    // 是否正在录制
    public boolean isRecording() {
        return isRecording;
    }

    // 获取已截图数
    public int getCapturedCount() {
        return capturedCount.get();
    }

    // 获取已完成图片素材处理数
    public int getSavedCount() {
        return savedCount.get();
    }

    // 只允许截图到图片素材、图片素材到视频两个阶段顺序前进，且每个阶段内进度不回退。
    private void notifyProgress(int stage, int progress) {
        mainHandler.post(() -> {
            // Once success or error has been delivered, later progress posts are ignored.
            if (listener == null || progressFinished) {
                return;
            }
            // Stages only advance: a stage-1 report arriving after encoding began is dropped, and
            // moving up resets lastProgress so the new stage starts fresh.
            if (stage < progressStage) {
                return;
            }
            if (stage > progressStage) {
                progressStage = stage;
                lastProgress = -1;
            }
            // Stage 2 is held at 99 so that 100 is reported only by notifySuccess, right before
            // onSuccess.
            int normalizedProgress = Math.max(0, Math.min(stage == 2 ? 99 : 100, progress));
            // Two consumers can post out of order, for example 50 after 51; repeated or lower
            // values are dropped.
            if (normalizedProgress <= lastProgress) {
                return;
            }
            lastProgress = normalizedProgress;
            listener.onProgress(stage, normalizedProgress);
        });
    }

    // 成功结束前补齐最终进度，并保证成功/失败回调互斥。
    private void notifySuccess(String videoPath) {
        mainHandler.post(() -> {
            if (listener != null && !progressFinished) {
                // The flag is set before the listener runs, making success and error mutually
                // exclusive.
                progressFinished = true;
                listener.onProgress(2, 100);
                listener.onSuccess(videoPath);
            }
        });
    }

    // 失败后立即收敛状态，避免后续进度和成功回调继续污染结果。
    private void notifyError(String error) {
        mainHandler.post(() -> {
            if (listener != null && !progressFinished) {
                progressFinished = true;
                listener.onError(error);
            }
        });
    }

    // 统一失败入口：只允许一次失败收尾，失败后立即停止相关状态。
    private void failRecording(String error) {
        // Same guard as completeRecording: a failure after encoding has started, or a second
        // failure, is ignored.
        if (!completionStarted.compareAndSet(false, true)) {
            return;
        }
        isRecording = false;
        // Cleanup runs at once on the calling thread, which may be the main thread or a thread
        // that was waiting in offerToFrameQueue.
        cleanupTempFiles();
        notifyError(error);
    }
}
