package aero.developer.iTravel.foo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.spec.SecretKeySpec;

/**
 * Stores strings as secret-key entries in a password-protected BKS keystore file. Every call loads
 * the whole file, and add and remove write it all back.
 */
public class DataSafe {
	
	private static final Logger LOG = Logger.getLogger(DataSafe.class.getName());

	/**
	 * Retrieve data from given key and password, if no data found with
	 * key1 + separator + key2 return null.
	 * 
	 * @param key1 
	 * 		Data identifier 1
	 * @param key2 
	 * 		Data identifier 2
	 * @param password 
	 * 		Password to retrieve data from safe
	 * @param path 
	 * 		Storage path
	 * @return 
	 * 		null if no entry, otherwise data from safe.
	 */
	public String getDataFromSafe(char[] key1, char[] key2, char[] password, File path) {
		final FileInputStream stream = getFileInputStream(path);
		KeyStore safe = getSafe(password, stream);
		if (safe != null) {
			try {
				String key 	= charArrayToString(key1) + "@" + charArrayToString(key2);
				// The same password protects both the keystore and each entry. A different
				// password makes the entry unrecoverable, and null is returned.
				KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry)safe.getEntry(key, new KeyStore.PasswordProtection(password));
				if (entry == null) {
					return null;
				}
				// Decodes with the platform default charset, matching the getBytes call in
				// addDataToSafe.
				return new String(entry.getSecretKey().getEncoded());
				
			} catch (KeyStoreException ex) {
				LOG.log(Level.WARNING, "DFS1",ex);
			} catch (UnrecoverableEntryException ex) {
				LOG.log(Level.WARNING, "DFS2",ex);
			} catch (NoSuchAlgorithmException ex) {
				LOG.log(Level.WARNING, "DFS3",ex);
			}
		}
		return null;
	}

	/**
	 * Remove entry from data safe with given data key.
	 * 
	 * @param key1 
	 * 		Key to use for identifying entry
	 * @param key2
	 * 		Secondary identifier
	 * @param password 
	 * 		Password to remove data from safe
	 * @param path
	 * 		Storage path
	 * 
	 * @return 
	 * 		True if entry was removed otherwise false.
	 */
	public boolean removeSafe(char[] key1, char[] key2, char[] password, File path) {
		FileInputStream stream = getFileInputStream(path);
		KeyStore safe = getSafe(password, stream);
		if (safe != null) {
			String key;
			try {
				key = charArrayToString(key1) + "@" + charArrayToString(key2);
				// The change is only in memory until secureDataSafe writes the store back to path.
				// The result reflects that write.
				safe.deleteEntry(key);
				return secureDataSafe(safe, path, password);
			} catch (KeyStoreException e) {
				LOG.log(Level.WARNING,"",e);
			}
		}
		return false;
	}

	/**
	 * Add data to data safe with given password and data key. Data will be safe
	 * with identifier key1 + seprator + key2.
	 * 
	 * @param data 
	 * 		Data to store.
	 * @param key1 
	 * 		primary ideanfier
	 * @param key2
	 * 		secondary identifier
	 * @param password
	 * 		password
	 * @param path
	 * 		safe location
	 * 
	 * @return
	 * 		true if data was saved then return true.
	 */
	public boolean addDataToSafe(char[] data, char[] key1, char[] key2, char[] password, File path) {
		FileInputStream fileInputStream = getFileInputStream(path);
		KeyStore safe = getSafe(password, fileInputStream);
		if (safe != null) {
			String pass = new String(data);
			
			// The key spec only carries the raw bytes of the data. The "BKS" algorithm label is
			// not used to interpret them.
			SecretKeySpec secretKeySpec = new SecretKeySpec(pass.getBytes(), "BKS");
			KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(secretKeySpec);
			String key = charArrayToString(key1) + "@" + charArrayToString(key2);
			
			try {
				// An existing entry under the same alias is replaced.
				safe.setEntry(key, entry, new KeyStore.PasswordProtection(password));
				return secureDataSafe(safe, path, password);				
			} catch (KeyStoreException e) {
				LOG.log(Level.WARNING,"",e);
			}
		}
		return false;
	}
	
	/**
	 * Load safe from given stream with given password.
	 * 
	 * @param password
	 * 		Password
	 * @param stream
	 * 		Input stream (from safe)
	 * 
	 * @return
	 * 		Data safe. Else an Null value.
	 */
	private KeyStore getSafe (char[] password, FileInputStream stream) {
		KeyStore safe;
		try {
			safe = KeyStore.getInstance("BKS");
			try {
				// A null stream (file just created) makes load start an empty keystore. A wrong
				// password or unreadable file ends in an IOException, which makes this method
				// return null.
				safe.load(stream, password);
				if (stream != null) stream.close();
				return safe;
			} catch (NoSuchAlgorithmException e) {
				LOG.log(Level.WARNING,"ALGO NOTFOUND",e);
			} catch (CertificateException e) {
				LOG.log(Level.WARNING, "CER EX", e);
			} catch (IOException e) {
				LOG.log(Level.WARNING, "IO EX", e);
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						LOG.log(Level.WARNING, "IO EX", e);
					}
				}
			}
		} catch (KeyStoreException e) {
			LOG.log(Level.WARNING,"KEYSTORE INIT",e);
		}
		return null;
	}
	
	/**
	 * Save data safe with given password to the given path.
	 * 
	 * @param safe
	 * 		Data safe
	 * @param path
	 * 		Storage location
	 * @param password
	 * 		Password
	 * @return 
	 * 		True if save was successfully, else false.
	 */
	private boolean secureDataSafe(KeyStore safe, File path, char[] password) {
		try {
			FileOutputStream fos = null;
			try {
				// Opening the stream truncates the file, so the stored keystore is fully replaced
				// by this one.
				fos = new FileOutputStream(path);
				safe.store(fos, password);
				if (fos != null) {
					fos.flush();
					fos.close();
				}
				return true;
			} catch (IOException e) {
				LOG.log(Level.WARNING,"",e);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						LOG.log(Level.WARNING,"",e);
					}
				}
			}
		} catch (KeyStoreException ex) {
			LOG.log(Level.WARNING,"SDS1",ex);
		} catch (CertificateException ex) {
			LOG.log(Level.WARNING,"SDS2",ex);
		} catch (NoSuchAlgorithmException ex) {
			LOG.log(Level.WARNING,"SDS3",ex);
		}
		return false;
	}
	
	private String charArrayToString(char[] data) {
		// A null array throws a NullPointerException here.
		return String.copyValueOf(data);
	}	
	
	// Creates the file if missing and returns null so that an empty safe is loaded.
	private FileInputStream getFileInputStream(File path) {
		FileInputStream fileInputStream = null;
		// A missing file is created empty, and no stream is returned for it or for any empty file. The caller then starts from
		// an empty keystore instead of reading zero bytes.
		if (!path.exists()) {
		  try {
			path.createNewFile();
	          path.length();
		  } catch (IOException e) {
			e.printStackTrace();
		  }
		} else if (path.length() > 0) {
		  try {
			path.length();
			fileInputStream  = new FileInputStream(path);
		  } catch (FileNotFoundException e) {
			e.printStackTrace();
		  }
		}
		return fileInputStream;
	}
}
