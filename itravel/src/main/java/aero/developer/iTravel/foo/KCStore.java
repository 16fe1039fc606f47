/*
 * Keeps a password-locked store file in the app's private files directory and shows
 * bottom-anchored dialogs that ask for its password to save, read or remove an entry, or to wipe
 * the store. Each dialog starts from buildDialog and sets the shared static Filename if it is
 * still null. On Continue, each dialog checks the input and then calls saveInfo, getinfo or
 * deleteInfo, which pass the file to a DataSafe. Results go back through a Runnable or a Handler
 * message. Failures raise the shared failedAttempts counter, which reachedMaxAttempts checks and
 * ShowFailedAttemptsDialog resets before it offers deleteAll.
 */
package aero.developer.iTravel.foo;

import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Serializer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class KCStore
{
	/**
	 * Store file name, built as a dot followed by the app_name string and resolved under the files
	 * directory. Every path-building method sets it first if it is still null, so all of them
	 * point at the same file.
	 */
	private static String Filename = null;

	private static final Logger	LOG	= Logger.getLogger(KCStore.class.getName());

	public static final int	maxAttempts = 3;
	/**
	 * Shared by all dialogs. It grows on wrong or rejected passwords and is reset to zero by
	 * reachedMaxAttempts or ShowFailedAttemptsDialog.
	 */
	public static int	failedAttempts = 0;
	
	/**
	 * Returns true once the count reaches maxAttempts and clears it at the same time, so an
	 * immediate second call returns false. For example, 3 failures give true and reset the count
	 * to 0, while 2 failures give false and leave the count unchanged.
	 */
	public static boolean reachedMaxAttempts(){
		boolean res = false;
		if (failedAttempts >= maxAttempts) {
			failedAttempts = 0;
			res = true;
		}
		return res;
	}
	
	/**
	 * Stores password as the value for user and domain, locked by MasterPass. A null, empty or
	 * whitespace-only MasterPass skips the write and returns false, and any exception is logged
	 * and also gives false. The path comes from AppController's files directory, and this method
	 * does not set Filename itself; ShowSaveDialog sets it before calling here.
	 */
	public static boolean saveInfo(char[] MasterPass, char[] user, char[] domain,
	        String password)
	{

		boolean response = false;
		if (!isEmpty(MasterPass))
			try
			{

				// get database file
				File file = new File(AppController.getInstance().getFilesDir() + File.separator +
				        Filename);

				DataSafe ds = new DataSafe();
				// write/add data to safe
				response = ds.addDataToSafe(password.toCharArray(), user, domain, MasterPass, file);

			}
			catch (Exception e)
			{
				LOG.log(Level.WARNING, "", e);
			}

		return response;

	}

	/**
	 * Reads the value stored for user under the paymentinfo_KeyChaindomain string, unlocking it
	 * with KeychainePassword. A blank password, any exception, or a null from the safe all give
	 * null, and the dialogs treat null as a wrong password.
	 */
	public static String getinfo(char[] KeychainePassword, Context context, char[] user)
	{
		if (!isEmpty(KeychainePassword))
			try
			{
				if (Filename == null)
				{
					Filename = "." + context.getString(R.string.app_name);
				}
				// get database file
				File file = new File(context.getFilesDir() + File.separator +
				        Filename);
				DataSafe ds = new DataSafe();
				return ds.getDataFromSafe(user,
				        context.getString(R.string.paymentinfo_KeyChaindomain).toCharArray(),
				        KeychainePassword, file);
			}
			catch (Exception e)
			{
				LOG.log(Level.WARNING, "", e);
			}

		return null;
	}

	/**
	 * Asks for the store password and saves user and password into the store, running executerun
	 * only when the save succeeds. When the store file is missing, this becomes a creation flow in
	 * which the confirm field is shown and must match. A failed save closes the dialog, shows a
	 * wrong-password toast and counts a failed attempt.
	 */
	public static void ShowSaveDialog(final Context context, final String user,
	        final String password, final Runnable executerun)
	{
		final Dialog dialog = buildDialog(context);

		final EditText KeyChainPassword = (EditText) dialog.findViewById(R.id.KeyChainPassword);

		final EditText KeyChainPasswordConfirm = (EditText) dialog
		        .findViewById(R.id.KeyChainPasswordConfirm);

		final TextView msg = (TextView) dialog.findViewById(R.id.textView1);

		if (Filename == null)
		{
			Filename = "." + context.getString(R.string.app_name);
		}

		// Whether the file exists decides between create mode, with the confirm field and create
		// texts, and unlock mode, with the confirm field hidden.
		if (!isFileexist("ShowSaveDialog", context))
		{
			KeyChainPasswordConfirm.setVisibility(View.VISIBLE);
			msg.setText(context.getString(R.string.paymentinfo_KeyChainPassInfo_create));

			dialog.setTitle(R.string.paymentinfo_KeyStoreDialogTitle_create);
		}
		else
		{
			KeyChainPasswordConfirm.setVisibility(View.GONE);
			msg.setText(context.getString(R.string.paymentinfo_KeyChainPassInfo));

			dialog.setTitle(R.string.paymentinfo_KeyStoreDialogTitle);
		}

		Button Continue = (Button) dialog.findViewById(R.id.Continue);
		Continue.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (Filename == null)
				{
					Filename = "." + context.getString(R.string.app_name);
				}

				boolean confirm = true;

				// Checked again on click, because the file may have been created or deleted since
				// the dialog opened.
				if (!isFileexist("ShowSaveDialog - Continue - onClick", context))
				{
					if (KeyChainPassword.getText().toString()
					        .equals(KeyChainPasswordConfirm.getText().toString()))
					{
						confirm = true;
					}
					else
					{
						Toast.makeText(context,
						        context.getString(R.string.paymentinfo_passwordconfirm_error),
						        Toast.LENGTH_SHORT).show();
						confirm = false;
					}
				}

				if (confirm)
				{
					// Blank input is rejected, but it counts as a failed attempt only in unlock
					// mode, where the confirm field is hidden.
					if (KeyChainPassword.getText() == null || KeyChainPassword.getText() == null ||
					        KeyChainPassword.getText().toString().trim().length() == 0)
					{
						confirm = false;
						Toast.makeText(context,
						        context.getString(R.string.paymentinfo_password_emptystring_error),
						        Toast.LENGTH_SHORT).show();

						if (KeyChainPasswordConfirm.getVisibility() != View.VISIBLE)
						{
							KCStore.failedAttempts++;
						}
					}
				}

				if (confirm)
				{
					if (Filename == null)
					{
						Filename = "." + context.getString(R.string.app_name);
					}

					char[] pass = null;
					if (KeyChainPassword.getText() != null &&
					        KeyChainPassword.getText().toString() != null)
						pass = KeyChainPassword.getText().toString().toCharArray();

					// saveInfo checks for a blank password again, so a password made only of
					// spaces never reaches the safe.
					boolean rs = KCStore.saveInfo(pass, user.toCharArray(),
					        context.getString(R.string.paymentinfo_KeyChaindomain).toCharArray(),
					        password);
					if (rs)
					{
						executerun.run();
						dialog.dismiss();
					}
					else
					{

						dialog.dismiss();
						Toast.makeText(context,
						        context.getString(R.string.paymentinfo_KeyChainWrongPass),
						        Toast.LENGTH_SHORT).show();
						KCStore.failedAttempts++;
					}
				}
				else
				{
					// After a rejected entry, unlock mode closes the dialog, while create mode
					// keeps it open so both fields can be typed again.
					if (KeyChainPasswordConfirm.getVisibility() != View.VISIBLE)
					{
						dialog.dismiss();
					}
				}

			}
		});

		dialog.show();
		BaseFragment.ShowKeyboad(KeyChainPassword, context);
	}

	/**
	 * Uses the same checks as ShowSaveDialog but reads through getinfo. On success, the stored
	 * value and CCInfo are serialized into the bundle under "p1ob" and "p2ob" and sent to
	 * executerun. On failure, the dialog closes, a toast shows and failedAttempts grows.
	 */
	public static void ShowGetDialog(final Context context, final String user,
	        final Handler executerun, final CreditCardPaymentInfo CCInfo)
	{
		final Dialog dialog = buildDialog(context);

		final EditText KeyChainPassword = (EditText) dialog.findViewById(R.id.KeyChainPassword);
		final EditText KeyChainPasswordConfirm = (EditText) dialog
		        .findViewById(R.id.KeyChainPasswordConfirm);

		if (Filename == null)
		{
			Filename = "." + context.getString(R.string.app_name);
		}

		// Unlike ShowSaveDialog, the title and message keep buildDialog's defaults here; only the
		// confirm field's visibility changes.
		if (!isFileexist("ShowGetDialog", context))
		{
			KeyChainPasswordConfirm.setVisibility(View.VISIBLE);
		}

		Button Continue = (Button) dialog.findViewById(R.id.Continue);
		Continue.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (Filename == null)
				{
					Filename = "." + context.getString(R.string.app_name);
				}

				boolean confirm = true;

				if (!isFileexist("ShowGetDialog - Continue - onClick", context))
				{
					if (KeyChainPassword.getText().toString()
					        .equals(KeyChainPasswordConfirm.getText().toString()))
					{
						confirm = true;
					}
					else
					{
						Toast.makeText(context,
						        context.getString(R.string.paymentinfo_passwordconfirm_error),
						        Toast.LENGTH_SHORT).show();
						confirm = false;
					}
				}

				if (confirm)
				{
					if (KeyChainPassword.getText() == null || KeyChainPassword.getText() == null ||
					        KeyChainPassword.getText().toString().trim().length() == 0)
					{
						confirm = false;
						Toast.makeText(context,
						        context.getString(R.string.paymentinfo_password_emptystring_error),
						        Toast.LENGTH_LONG).show();

						if (KeyChainPasswordConfirm.getVisibility() != View.VISIBLE)
						{
							KCStore.failedAttempts++;
						}
					}
				}

				if (confirm)
				{
					char[] pass = null;
					if (KeyChainPassword.getText() != null &&
					        KeyChainPassword.getText().toString() != null)
						pass = KeyChainPassword.getText().toString().toCharArray();
					String rs = KCStore.getinfo(pass, context, user.toCharArray());
					if (rs != null)
					{
						Message msgObj = executerun.obtainMessage();
						Bundle b = new Bundle();
						// These keys must match what the receiving Handler reads.
						b.putByteArray("p1ob", Serializer.serializeObject(rs));
						b.putByteArray("p2ob", Serializer.serializeObject(CCInfo));
						msgObj.setData(b);
						executerun.sendMessage(msgObj);
						dialog.dismiss();
					}
					else
					{

						dialog.dismiss();
						Toast.makeText(context,
						        context.getString(R.string.paymentinfo_KeyChainWrongPass),
						        Toast.LENGTH_SHORT).show();
						KCStore.failedAttempts++;
					}
				}
				else
				{
					if (KeyChainPasswordConfirm.getVisibility() != View.VISIBLE)
					{
						dialog.dismiss();
					}
				}

			}
		});
		dialog.show();
		BaseFragment.ShowKeyboad(KeyChainPassword, context);
	}

	/**
	 * There is no confirm field or blank check here, so whatever was typed, even nothing, goes to
	 * deleteInfo. deleteInfo returns false for a blank password, which makes an empty entry count
	 * as a failed attempt. On success, the handler receives "message" set to true and the list
	 * position.
	 */
	public static void ShowdeleteDialog(final Context context, final String user,
	        final Handler executerun, final int position)
	{
		if (Filename == null)
		{
			Filename = "." + context.getString(R.string.app_name);
		}

		final Dialog dialog = buildDialog(context);
		final EditText KeyChainPassword = (EditText) dialog.findViewById(R.id.KeyChainPassword);

		Button Continue = (Button) dialog.findViewById(R.id.Continue);
		Continue.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (Filename == null)
				{
					Filename = "." + context.getString(R.string.app_name);
				}

				char[] pass = null;
				if (KeyChainPassword.getText() != null &&
				        KeyChainPassword.getText().toString() != null)
					pass = KeyChainPassword.getText().toString().toCharArray();

				boolean res = KCStore.deleteInfo(pass, user.toCharArray(),
				        context.getString(R.string.paymentinfo_KeyChaindomain).toCharArray(),
				        context);
				if (res)
				{
					Message msgObj = executerun.obtainMessage();
					Bundle b = new Bundle();
					b.putBoolean("message", res);
					b.putInt("position", position);
					msgObj.setData(b);
					executerun.sendMessage(msgObj);
					dialog.dismiss();
				}
				else
				{
					KCStore.failedAttempts++;
					dialog.dismiss();
					Toast.makeText(context, context.getString(R.string.paymentinfo_KeyChainWrongPass),
					        Toast.LENGTH_SHORT).show();
				}

			}
		});
		dialog.show();
		BaseFragment.ShowKeyboad(KeyChainPassword, context);
	}

	/**
	 * Clears the profile's saved credit cards and writes the traveler info back through
	 * setTravelerInfo, then deletes the store file. Returns true only if the file existed and
	 * File.delete succeeded, so a missing file gives false even though the profile was still
	 * cleared.
	 */
	public static boolean deleteAll(Context context)
	{

		UserProfile up = UserProfile.getInstance(context);
		if (up != null && up.getTravelerInfo() != null)
		{
			up.getTravelerInfo().setCreditCards(null);
			up.setTravelerInfo(up.getTravelerInfo());
		}

		if (Filename == null)
		{
			Filename = "." + context.getString(R.string.app_name);
		}

		File file = new File(context.getFilesDir() + File.separator + Filename);

		boolean deleted = false;

		if (file.exists())
		{
			deleted = file.delete();
		}

		if (up != null && up.getTravelerInfo() != null)
		{

		}

		return deleted;
	}

	/**
	 * Removes the user and domain entry through DataSafe.removeSafe. A blank password or any
	 * exception gives false.
	 */
	public static boolean deleteInfo(char[] MasterPass, char[] user, char[] domain, Context context)
	{
		boolean response = false;
		if (!isEmpty(MasterPass))
			try
			{
				if (Filename == null)
				{
					Filename = "." + context.getString(R.string.app_name);
				}
				// get database file
				File file = new File(context.getFilesDir() + File.separator +
				        Filename);

				DataSafe ds = new DataSafe();
				// remove data from safe
				response = ds.removeSafe(user, domain, MasterPass, file);

			}
			catch (Exception e)
			{
				LOG.log(Level.WARNING, "", e);
			}

		return response;

	}

	/**
	 * Common base for every dialog: bottom gravity, not closed by touches outside it, the default
	 * title, and a Cancel button that only dismisses. Callers add the Continue listener and change
	 * texts as needed.
	 */
	private static Dialog buildDialog(Context context)
	{
		if (Filename == null)
		{
			Filename = "." + context.getString(R.string.app_name);
		}

		final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);

		dialog.setContentView(R.layout.keychainpass_dialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(false);

		String DialogTitle = context.getString(R.string.paymentinfo_KeyStoreDialogTitle);
		dialog.setTitle(DialogTitle);

		Button Cancel = (Button) dialog.findViewById(R.id.Cancel);
		Cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		return dialog;
	}
	/**
	 * Resets the counter first, hides the password field and turns Continue into a delete button.
	 * That button calls deleteAll and, if a handler was given, sends it "message" set to true
	 * whatever deleteAll returned. Cancel keeps its dismiss-only behaviour under a new label.
	 */
	public static void ShowFailedAttemptsDialog(final Context context, final Handler deleteAllHandler)
	{
		if (Filename == null)
		{
			Filename = "." + context.getString(R.string.app_name);
		}
		KCStore.failedAttempts = 0;
		
		final Dialog dialog = buildDialog(context);
		final TextView msg = (TextView) dialog.findViewById(R.id.textView1);
		msg.setText(R.string.paymentinfo_KeyChainWrongPass_ThreeXAttempt_msg);
		
		final EditText KeyChainPassword = (EditText) dialog
				.findViewById(R.id.KeyChainPassword);
		
		KeyChainPassword.setVisibility(View.GONE);
		
		final Button cancel = (Button) dialog.findViewById(R.id.Cancel);
		cancel.setText(R.string.paymentinfo_KeyChainWrongPass_ThreeXAttempt_dissmiss);
		
		final Button Continue = (Button) dialog.findViewById(R.id.Continue);
		Continue.setText(R.string.paymentinfo_KeyChainWrongPass_ThreeXAttempt_delete);
		Continue.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				
								KCStore.deleteAll(context);
								
								if(deleteAllHandler != null){
									Message msgObj = deleteAllHandler.obtainMessage();
									Bundle b = new Bundle();
									b.putBoolean("message", true);
									msgObj.setData(b);
									deleteAllHandler.sendMessage(msgObj);
								}
								
								dialog.dismiss();
				
			}
		});
		dialog.show();
		BaseFragment.ShowKeyboad(KeyChainPassword, context);
	}

	/**
	 * Reports whether the store file exists under the files directory; any exception is logged and
	 * gives false.
	 */
	private static boolean isFileexist(String from, Context context)
	{
		boolean z = false;

		try
		{
			if (Filename == null)
			{
				Filename = "." + context.getString(R.string.app_name);
			}
			File file = new File(context.getFilesDir() + File.separator +
			        Filename);
			if (file.exists())
				z = true;
			else
				z = false;
		}
		catch (Exception e)
		{
			LOG.log(Level.WARNING, "", e);
		}

		return z;

	}

	/**
	 * Treats null, zero length and whitespace-only as empty. For example, a space followed by a
	 * tab trims to an empty string, so the result is true.
	 */
	private static boolean isEmpty(char[] chars)
	{
		return chars == null || chars.length == 0 || new String(chars).trim().length() == 0;
	}

}
