/*
 * Runs as a WorkManager worker that acts only when its input data holds the download action. It
 * then rebuilds a FileDownloadData from the string stored under EXTRA_FILE_DOWNLOAD using k_2.a.
 * It builds a request with data.c() as the source and data.b() plus DOWNLOADING_SUFFIX as the
 * destination, and passes it to downloader.a. A DownloadListener bound to the same data posts
 * progress, error and completion events through ij.c_2.d().m. On completion it first moves the
 * suffixed file to data.b(). doWork always returns success, whatever the input and whether
 * enqueueing threw.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import android.net.Uri
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mingle.twine.models.FileDownloadData
import com.mingle.twine.models.eventbus.FileDownloadEvent
import com.mingle.twine.models.eventbus.FileDownloadingEvent
import java.util.concurrent.atomic.AtomicInteger
import lf.a_2
import lf.c_2
import lf.f_2
import lf.h_2
import yb.a2_2
import yb.k_2

class FileDownloaderJob(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    companion object {
        private val TAG = "FileDownloaderJob"
        private const val ACTION_DOWNLOAD = "com.mingle.twine.net.action.DOWNLOAD"
        private const val EXTRA_FILE_DOWNLOAD = "com.mingle.twine.net.extra.FILE_DOWNLOAD"
        // Appended to the target path while the file is still being downloaded
        private val DOWNLOADING_SUFFIX = "_downloading1392"
        private val idGenerator = AtomicInteger()
    }

    private val downloader = h_2()


    /**
     * The suffix keeps data.b() from being written until callback c moves the finished temporary
     * file there.
     */
    private fun enqueueDownload(data: FileDownloadData) {
        val downloadRequest = c_2(Uri.parse(data.c()))
        downloadRequest.q(Uri.parse(data.b() + DOWNLOADING_SUFFIX))
        downloadRequest.u(a_2())
        downloadRequest.v(DownloadListener(data))
        downloader.a(downloadRequest)
    }

    override fun doWork(): ListenableWorker.Result {
        // The key that is looked up and the value it must match are the same constant, so the
        // input has to map ACTION_DOWNLOAD to itself.
        if (ACTION_DOWNLOAD == inputData.getString(ACTION_DOWNLOAD)) {
            val data = k_2.a(inputData.getString(EXTRA_FILE_DOWNLOAD), FileDownloadData::class.java)
            try {
                enqueueDownload(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ListenableWorker.Result.success()
    }

    private class DownloadListener(private val data: FileDownloadData) : f_2 {
        /**
         * Posts a FileDownloadEvent for this data, with errorMessage attached through event.a.
         */
        override fun a(downloadRequest: c_2, code: Int, errorMessage: String) {
            val event = FileDownloadEvent(data)
            event.a(errorMessage)
            ij.c_2.d().m(event)
        }

        override fun b(downloadRequest: c_2, bytesDownloaded: Long, totalBytes: Long, progress: Int) {
            // A FileDownloadingEvent is posted only when data.d() is true; otherwise this callback
            // does nothing.
            if (data.d()) {
                ij.c_2.d().m(FileDownloadingEvent(data, progress))
            }
        }

        override fun c(downloadRequest: c_2) {
            // Move the finished temporary file to its final path
            a2_2.D(data.b() + DOWNLOADING_SUFFIX, data.b())
            ij.c_2.d().m(FileDownloadEvent(data))
        }
    }
}
