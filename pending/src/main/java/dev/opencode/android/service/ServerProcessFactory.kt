/*
 * Declares the contract for launching the server: start() either returns a StartedServer carrying
 * the port, password and process handle, or throws.
 */
package dev.opencode.android.service

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/** Spawns the real opencode server, returning the running process and its credentials. */
interface ServerProcessFactory {
    /** Throws RuntimeNotInstalledException if the runtime is missing. */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    fun start(): StartedServer
}
