/*
 * Encrypts text with AES, using as key the UTF-8 bytes of the encryptionKey setting, and returns
 * the ciphertext as Base64 text.
 */
package com.adventnet.mspdesk.util;

import com.adventnet.servicedesk.utils.ServiceDeskUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * MSP helpers: AES encryption with the key of settings.properties, as Base64 text.
 */
public class MSPDeskUtil
{
	private static final MSPDeskUtil INSTANCE = new MSPDeskUtil();

	public static MSPDeskUtil getInstance()
	{
		return INSTANCE;
	}

	public String getEncryptedText(String text) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES");
		// The key's UTF-8 length must be 16, 24 or 32 bytes or init throws InvalidKeyException; a
		// missing setting throws MissingResourceException. A new Cipher is made on each call.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ServiceDeskUtil.getSetting("encryptionKey").getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}
}
