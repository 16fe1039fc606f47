package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.database.DatabaseOps;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class NotificationAlarm extends BroadcastReceiver {
	
	NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
		// 1 get the notification text and split it into title and message
		// 2 create an instance of notificationManager
		// 3 create Intent with the Activity Splash
		Bundle b = intent.getExtras();  
		String flightReference = b.getString("flightReference");
				
		DatabaseOps dbo = new DatabaseOps(context);		
		
		String notificationText = dbo.getNotificationBlobObjectFromDb("FlightsNotifications","t_notificationText", "t_flightId",flightReference);
		
		// the stored text is "title@@message"
		String text[] = notificationText.split("@@");
		String titltText = text[0];
		String notText = text[1];
		//Id that will be used to identify the notifications in the mechanism
		//otherwise only one notification app/device
		int NotifcationID = Integer.parseInt(dbo.getNotificationStringObjectFromDb("FlightsNotifications","pa_notificationId","t_flightId",flightReference));
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		//Create an intent redirecting to  Original Activity
		Intent myIntent = new Intent(context, Splash.class);
		myIntent.putExtra("openMytripts", true);
		//Pending Intents are used for managing when to execute the intent
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_IMMUTABLE);
		
		NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(context);
		notBuilder.setContentTitle(titltText)
				  .setContentText(notText)
				  .setSmallIcon(R.drawable.application)
				  .setAutoCancel(true)
		// when clicking the notification it will fire the pending intent
				  .setContentIntent(pendingIntent);
				
		Notification notification = new NotificationCompat.BigTextStyle(notBuilder).bigText(notText.toString()).build();
		//Will create a notification with the Id from DB
		nm.notify(NotifcationID, notification);
		 
		// Code for playing the notification sound
        try {
            Uri notification1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification1);
            r.play();
        } catch (Exception e) {
            
        }
        // remove the handled notification from the DB
        dbo.DeleteNotificationStringObjectFromDb("FlightsNotifications","pa_notificationId",NotifcationID+"");
	}


}
