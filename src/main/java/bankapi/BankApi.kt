/*
 * Retrofit calls for bank checks: one posts an account for validation, the other fetches
 * requisites for the bic query value.
 */
package bankapi

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Called synchronously (execute()) from the bank account field's checks.
 */
interface BankApi {

    @POST("validate-bank-account")
    fun validateBankAccount(@Body request: BankAccountRequest): Call<BankAccountValidation>

    /**
     * The answer stays raw JSON, left to the caller to read.
     */
    @GET("bank-requisites")
    fun getBankRequisites(@Query("bic") bic: String): Call<JsonElement>
}
