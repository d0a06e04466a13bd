/*
 * Encrypts and decrypts with two schemes. In the nonce scheme, the string helpers call the nonce
 * helpers, which call the Base64 helpers, which all end in aesCrypt; it uses AES/CBC/PKCS5Padding
 * with a key and an IV that are both 16-character decimal strings from padLong16. In the hybrid
 * scheme, built on Hutool, decryptRsaAes RSA-decrypts an AES key using key material from
 * GlobalSession and then AES-decrypts the payload, and encryptForRequest does the reverse with a
 * fresh random key.
 */
package app.util

import android.util.Base64
import app.network.GlobalSession
import cn.hutool.core.codec.Base64 as HutoolBase64
import cn.hutool.core.util.RandomUtil
import cn.hutool.crypto.SecureUtil
import cn.hutool.crypto.asymmetric.KeyType
import cn.hutool.crypto.asymmetric.RSA
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {
    
    /**
     * Synchronized on the AesCrypto object, so concurrent callers run one at a time. A null key
     * returns null instead of throwing, and a new Cipher is built on every call.
     */
    @Synchronized
    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun aesCrypt(data: ByteArray?, key: String?, iv: String, encrypt: Boolean): ByteArray? {
        if (key == null) return null
        
        // The key length follows the character count: a 16-character ASCII key, such as one from
        // padLong16, yields 16 bytes and so AES-128.
        val keyBytes = toBytesInHalves(key, "UTF-8")
        val keySpec = SecretKeySpec(keyBytes, "AES")
        // The IV is the UTF-8 bytes of iv and must be 16 bytes long for CBC.
        val ivParameterSpec = createIvSpec(iv.toByteArray())
        
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE,
            keySpec,
            ivParameterSpec
        )
        return cipher.doFinal(data)
    }
    
    // Key and IV are derived from the nonce and its bitwise complement
    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * Example: nonce 42 gives the key 0000000000000042 and, because 42.inv() is -43, the IV
     * -000000000000043.
     */
    fun decryptWithNonce(encryptedText: String?, nonce: Long): ByteArray? {
        val key = padLong16(nonce)
        val iv = padLong16(nonce.inv())
        return decryptBase64(encryptedText, key, iv)
    }
    
    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun encryptWithNonce(dataBytes: ByteArray?, nonce: Long): String {
        val key = padLong16(nonce)
        val iv = padLong16(nonce.inv())
        return encryptToBase64(dataBytes, key, iv)
    }
    
    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun decryptBase64(encryptedBase64: String?, key: String?, iv: String): ByteArray? {
        val encryptedBytes = Base64.decode(encryptedBase64, Base64.NO_WRAP)
        return aesCrypt(encryptedBytes, key, iv, false)
    }
    
    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun encryptToBase64(dataBytes: ByteArray?, key: String?, iv: String): String {
        val encryptedBytes = aesCrypt(dataBytes, key, iv, true)
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }
    
    
    @JvmStatic
    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    fun decryptString(encryptedData: String?, nonce: Long): String {
        val decryptedBytes = decryptWithNonce(encryptedData, nonce)
        // On the nonce path the key is never null, so aesCrypt does not return null and this
        // assertion holds.
        return String(decryptedBytes!!, Charsets.UTF_8)
    }
    
    
    @JvmStatic
    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class
    )
    /**
     * Inverse of decryptString for the same nonce: the UTF-8 bytes are AES-encrypted with the
     * nonce-derived key and IV, then Base64-encoded.
     */
    fun encryptString(origin: String, nonce: Long): String {
        val dataBytes = origin.toByteArray(Charsets.UTF_8)
        return encryptWithNonce(dataBytes, nonce)
    }
    
    
    /**
     * key is the Base64 of an RSA-encrypted AES key, opened with the value of
     * GlobalSession.getCurrentToken() as the private key. The recovered text's UTF-8 bytes then
     * key a Hutool AES, with no IV passed, which decrypts the Base64 resData to a string.
     */
    fun decryptRsaAes(resData: String?, key: String?): String {
        val decryptedKey = RSA(GlobalSession.getCurrentToken(), null)
            .decrypt(HutoolBase64.decode(key), KeyType.PrivateKey)
        val keyString = String(decryptedKey, Charsets.UTF_8)
        
        val aes = SecureUtil.aes(keyString.toByteArray(Charsets.UTF_8))
        return aes.decryptStr(HutoolBase64.decode(resData))
    }
    
    
    /**
     * Builds a 32-character key from Hutool's letters-and-digits alphabet, so its UTF-8 form is 32
     * bytes and AES-256. The map carries that key RSA-encrypted with
     * GlobalSession.getCurrentUserId() as the public key, the AES-encrypted data, and a separate
     * 6-character random nonce that plays no part in either encryption.
     */
    fun encryptForRequest(data: String?): Map<String, String> {
        val map = HashMap<String, String>()
        val secureRandom = RandomUtil.getSecureRandom()
        val aesKey = buildString {
            repeat(32) {
                append(RandomUtil.BASE_CHAR_NUMBER[secureRandom.nextInt(RandomUtil.BASE_CHAR_NUMBER.length)])
            }
        }
        
        val encryptedKey = RSA(null, GlobalSession.getCurrentUserId()).encrypt(aesKey, KeyType.PublicKey)
        val encodedKey = HutoolBase64.encode(encryptedKey)
        
        val aes = SecureUtil.aes(aesKey.toByteArray(Charsets.UTF_8))
        val encryptedData = aes.encrypt(data)
        val encodedData = HutoolBase64.encode(encryptedData)
        
        val randomNonce = RandomUtil.randomString(6)
        map["key"] = encodedKey
        map["nonce"] = randomNonce
        map["data"] = encodedData
        
        return map
    }
    
    
    /**
     * The remainder by 10^15 keeps at most 15 digits, so the result is always 16 characters:
     * zero-padded when non-negative, a sign plus 15 digits when negative. For example,
     * 1234567890123456789 becomes 0567890123456789.
     */
    fun padLong16(value: Long): String {
        val mod = value % 1_000_000_000_000_000L
        return String.format(Locale.ENGLISH, "%016d", mod)
    }
    
    
    /**
     * Encodes each half separately into an array sized by the character count; for example, "abc"
     * splits into "a" and "bc". Single-byte text gives the plain encoding, while text whose bytes
     * outnumber its characters makes arraycopy throw IndexOutOfBoundsException.
     */
    fun toBytesInHalves(input: String, encoding: String): ByteArray {
        val result = ByteArray(input.length)
        val firstHalf = input.substring(0, input.length / 2)
            .toByteArray(Charset.forName(encoding))
        val secondHalf = input.substring(input.length / 2)
            .toByteArray(Charset.forName(encoding))
        
        System.arraycopy(firstHalf, 0, result, 0, firstHalf.size)
        System.arraycopy(secondHalf, 0, result, firstHalf.size, secondHalf.size)
        
        return result
    }
    
    
    /**
     * Any exception from the reflective call is printed and turned into null, which aesCrypt then
     * passes to cipher.init as the IV parameter.
     */
    fun createIvSpec(iv: ByteArray): IvParameterSpec? {
        return try {
            val constructor = IvParameterSpec::class.java
            newInstanceReflective(constructor, arrayOf(iv), arrayOf(ByteArray::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    
    @Throws(
        IllegalAccessException::class, InstantiationException::class,
        NoSuchMethodException::class, InvocationTargetException::class
    )
    /**
     * Only public constructors whose parameter types match types exactly are found; values are
     * spread positionally into newInstance.
     */
    fun <T> newInstanceReflective(
        clazz: Class<T>,
        values: Array<Any>,
        types: Array<Class<*>>
    ): T {
        return clazz.getConstructor(*types).newInstance(*values)
    }
}
