/*
 * Provides one localized-message repository per component, backed by the singleton config client,
 * so the repository reuses that short-timeout client.
 */
package jp.co.jalrelin.exreserve.di

import javax.inject.Singleton

import dagger.Module
import dagger.Provides

import jp.co.jalrelin.exreserve.api.config.AppConfigClient
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepository
import jp.co.jalrelin.exreserve.repository.LocalizeMessageRepositoryImpl

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun provideLocalizeMessageRepository(appConfigClient: AppConfigClient): LocalizeMessageRepository =
            LocalizeMessageRepositoryImpl(appConfigClient)
}
