/*
 * Declares the Koin dependency graph that builds the on-device runtime installer and launcher, the
 * server client and repositories, the memory services and the screens' ViewModels. Each get() is
 * resolved by the type the constructor expects when the object is first built, so the order of
 * declarations here does not matter. Single definitions are created lazily on first request and
 * then reused, so every consumer of a given type shares one instance.
 */
package dev.opencode.android.di

import dev.opencode.android.api.EventStream
import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.chat.ChatViewModel
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.core.AppInfo
import dev.opencode.android.memory.MemoryAgentInstaller
import dev.opencode.android.memory.MemoryCurator
import dev.opencode.android.memory.MemoryRepository
import dev.opencode.android.memory.MemorySettings
import dev.opencode.android.memory.MemoryStore
import dev.opencode.android.memory.MemoryViewModel
import dev.opencode.android.onboarding.OnboardingViewModel
import dev.opencode.android.providers.ProvidersViewModel
import dev.opencode.android.repository.ConfigRepository
import dev.opencode.android.repository.CustomProviderConfigWriter
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.repository.IntegrationRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelPreferences
import dev.opencode.android.repository.ModelSelectionRepository
import dev.opencode.android.repository.ProviderRepository
import dev.opencode.android.repository.SessionRepository
import dev.opencode.android.runtime.AssetRootfsSource
import dev.opencode.android.runtime.InstallViewModel
import dev.opencode.android.runtime.OkHttpRuntimeDownloader
import dev.opencode.android.runtime.ProotLauncher
import dev.opencode.android.runtime.RootfsSource
import dev.opencode.android.runtime.RuntimeCatalog
import dev.opencode.android.runtime.RuntimeDownloader
import dev.opencode.android.runtime.RuntimeInstaller
import dev.opencode.android.runtime.RuntimeLayout
import dev.opencode.android.runtime.RuntimeLog
import dev.opencode.android.runtime.RuntimeSpec
import dev.opencode.android.service.ServerLog
import dev.opencode.android.service.ServerSecretStore
import dev.opencode.android.service.ServerStateRepository
import dev.opencode.android.sessions.SessionsViewModel
import dev.opencode.android.workspace.WorkspaceViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin wiring. Singletons hold app-wide state, while ViewModels are created
 * anew on each request via [viewModel].
 */
val appModule = module {
    single { AppInfo("0.1.2+oc2.1.4", "2.1.4") }
    single { RuntimeLog() }
    single { RuntimeCatalog.arm64 }
    // Layout lives under the app's private files directory, and its spec is the same singleton
    // registered on the line above.
    single { RuntimeLayout(androidContext().filesDir, spec = get()) }
    // The explicit type argument registers this under the RuntimeDownloader interface, so
    // constructors asking for RuntimeDownloader receive it; the same holds for RootfsSource below.
    single<RuntimeDownloader> { OkHttpRuntimeDownloader() }
    single<RootfsSource> {
        // Both get<RuntimeSpec>() calls return the same singleton, so the asset name and expected
        // SHA-256 always come from one spec.
        AssetRootfsSource(androidContext(), get<RuntimeSpec>().rootfsAssetName, get<RuntimeSpec>().rootfsSha256, get())
    }
    single { RuntimeInstaller(get(), get(), get(), get(), get()) }
    single { ServerStateRepository() }
    single { ServerSecretStore(androidContext()) }
    // Log files go to a logs subfolder of the app's files directory.
    single { ServerLog(androidContext().filesDir.resolve("logs")) }
    single { ProotLauncher(androidContext(), get(), get()) }

    single { OpenCodeClient(get()) }
    single { OpenCodeApi(get()) }
    single { SessionRepository(get()) }
    single { ProviderRepository(get()) }
    single { ConfigRepository(get()) }
    single { EventStream(get()) }
    single { EventRepository(get()) }
    single { IntegrationRepository(get()) }
    single { ModelPreferences(androidContext()) }
    single { ModelSelectionRepository(androidContext()) }
    single { ModelCatalogRepository(androidContext(), get(), get(), get()) }

    // Memory data is kept under data/memory inside the app's files directory.
    single { MemoryStore(androidContext().filesDir.resolve("data/memory")) }
    single { MemorySettings(androidContext()) }
    single { MemoryRepository(get(), get(), androidContext()) }
    // Shares the RuntimeLayout singleton's configDir with CustomProviderConfigWriter, so both
    // write into the same config directory.
    single { MemoryAgentInstaller(get<RuntimeLayout>().configDir) }
    single { MemoryCurator(get(), get(), get(), get(), get(), get()) }
    single { CustomProviderConfigWriter(get<RuntimeLayout>().configDir) }

    viewModel { InstallViewModel(get(), get(), get()) }
    viewModel { OnboardingViewModel(get(), get(), get(), get(), get()) }
    viewModel { SessionsViewModel(get(), get(), get(), get(), get()) }
    viewModel { MemoryViewModel(get(), get(), get(), get(), androidContext()) }
    viewModel { WorkspaceViewModel(get(), androidContext()) }
    viewModel { ProvidersViewModel(get(), get(), get()) }

    // Callers must pass the session id as a Koin parameter when requesting this ViewModel; the
    // other six dependencies come from the graph.
    viewModel { (sessionId: String) ->
        ChatViewModel(sessionId, get(), get(), get(), get(), get(), get())
    }
}
