/*
 * Registers with the Koin container the shared repositories and APIs behind provider setup, the
 * providers settings and the models list, plus those screens' three view models. Each single is
 * built once, on first request, and shared; get() fills each constructor argument by its type from
 * this same container.
 */
package unnamed

import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.repository.ChatRepository
import dev.opencode.android.repository.IntegrationRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ModelPreferences
import dev.opencode.android.repository.ModelSelectionRepository
import dev.opencode.android.repository.ProviderRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The container's definitions for provider setup, the providers settings and the models list, with the model catalog they read. */
val setupModule = module {
    single { IntegrationApi(get()) }
    single { ModelProviderRepository(get()) }
    single { ModelPreferences(androidContext()) }
    single { ModelSelectionRepository(androidContext()) }
    single { OpenCodeApi(get()) }
    single { ProviderRepository(get()) }
    single { IntegrationRepository(get()) }
    // The catalog takes the app context and three dependencies, each found by type.
    single { ModelCatalogRepository(androidContext(), get(), get(), get()) }
    single { ChatRepository(get()) }
    // Unlike the singles, view models are created per owner; it hands on the parameters given at
    // lookup.
    viewModel { made<ProviderSetupViewModel>(25, it) }
    viewModel { ProviderSettingsViewModel(androidContext(), get(), get()) }
    viewModel { ModelListViewModel(get()) }
}
