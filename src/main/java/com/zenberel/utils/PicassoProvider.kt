package com.zenberel.utils

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import settings.AppSettings
import ru.mibetec.base.model.session.SessionHolder

object PicassoProvider {
	/**
	 * Creates a [Picasso] instance whose requests carry the session and user agent headers.
	 */
	fun createPicasso(context: Context): Picasso =
		Picasso.Builder(context)
			.downloader(OkHttp3Downloader(
				OkHttpClient.Builder()
					.addInterceptor(SessionHeaderInterceptor)
					.build()
			))
			.build()

	/**
	 * Runs on every image request. The session header goes out only for a non-blank token, so
	 * signed-out loads send no empty header.
	 */
	private object SessionHeaderInterceptor : Interceptor {
		override fun intercept(chain: Interceptor.Chain): Response {
			val requestBuilder = chain.request().newBuilder()
			SessionHolder.instance.token?.takeIf { it.isNotBlank() }?.let {
				requestBuilder.addHeader("X-DV-Session", it)
			}

			// The user agent is read on each request, as the API client sends it.
			requestBuilder.addHeader("User-Agent", AppSettings.userAgent)
			return chain.proceed(requestBuilder.build())
		}
	}
}
