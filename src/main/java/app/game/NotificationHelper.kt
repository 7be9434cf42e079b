/*
 * Posts one status-bar notification with the given title and text, using the app logo as the large
 * icon. On API 26 and later it first registers a high-importance channel with lights and
 * vibration, then builds with the framework builder bound to that channel. Older versions use the
 * compat builder with no channel. Both branches post under the fixed ID 1000, so each call
 * replaces the notification shown by the previous call instead of adding another.
 */
package app.game

import activity.XBBActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.rd7.xbb_game.R

object NotificationHelper {

    /**
     * 通知バーが出力されます。
     * @param titel 出力する通知バーのタイトル
     * @param content 出力する通知バーの内容
     */
    fun showNotification(context: Context?, titel: String, content: String) {

        // チャンネルのIDを設定します。
        val NOTIFICATION_CHANNEL_ID : String = "com.rd7.scheduleNotification"

        // A null context returns without posting, because the resources, the bitmap and the system
        // service all need it.
        if (context == null) return

        // Android 8.0 (API 26) 以上の場合は、新たにChannelを作成する
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel ID is shared with setChannelId below; a notification whose channel ID
            // was never registered is not shown on these versions.
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID, "", NotificationManager.IMPORTANCE_HIGH
            )

            notificationChannel.description = "XBB GAME Notification"
            // 通知のライトを光らせるか
            notificationChannel.enableLights(true)
            // バイブレーションをさせるか
            notificationChannel.enableVibration(true)

            // PendingIntentを生成する（通知には設定していない）
            Intent(context, XBBActivity::class.java).let { notificationIntent ->
                PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            }

            // The logo is decoded from resources on every call and used only as the large icon.
            val bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo)

            // The second setDefaults call replaces the first, so only the sound and lights
            // defaults apply to the built notification.
            val builder = Notification.Builder(context)
                // タップしたときに、通知を消すかどうかを指定している。
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.pic_loading_logo)
                .setLargeIcon(bitmap)
                .setContentTitle(titel)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                .setChannelId(NOTIFICATION_CHANNEL_ID)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel must exist before notify; calling createNotificationChannel again with
            // the same ID does not create a second channel.
            notificationManager.createNotificationChannel(notificationChannel)
            // Reusing ID 1000 updates any notification already shown with that ID.
            notificationManager.notify(1000, builder.build())
        } else {
            // PendingIntentを生成する（通知には設定していない）
            Intent(context, XBBActivity::class.java).let { notificationIntent ->
                PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            }

            // 通知バーのタップ時に、Activityを呼び出す場合は、setContentIntent()を利用する。
            var builder: NotificationCompat.Builder
            // This constructor takes no channel ID, which is enough on versions without
            // notification channels.
            builder = NotificationCompat.Builder(context)

            val bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo)

            builder.setAutoCancel(true) // タップするとキャンセル(消える)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.pic_loading_logo)
                .setLargeIcon(bitmap)
                .setContentTitle(titel)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)

            // The same ID 1000 as the other branch, so behavior on repeat calls matches across
            // versions.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 第1引数は通知ID
            notificationManager.notify(1000, builder.build())
        }
    }

}
