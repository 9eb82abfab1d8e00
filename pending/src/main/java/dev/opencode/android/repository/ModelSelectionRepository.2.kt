package dev.opencode.android.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate keeps one DataStore per process for this file name; a second instance on it
 * throws.
 */
private val Context.modelDataStore: DataStore<Preferences> by preferencesDataStore(name = "model_selection")
