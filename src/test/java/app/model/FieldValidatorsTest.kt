package app.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Register and deposit form rules. */
class FieldValidatorsTest {

    @Test
    fun passwordIsEightToSixteenLettersOrDigits() {
        assertTrue(FieldValidators.isValidPassword("abcd1234"))
        assertTrue(FieldValidators.isValidPassword("A".repeat(16)))
        assertFalse(FieldValidators.isValidPassword("abc1234"))
        assertFalse(FieldValidators.isValidPassword("A".repeat(17)))
        assertFalse(FieldValidators.isValidPassword("abcd 1234"))
    }

    @Test
    fun withdrawalPasswordIsFourDigits() {
        assertTrue(FieldValidators.isValidWithdrawalPwd("0123"))
        assertFalse(FieldValidators.isValidWithdrawalPwd("123"))
        assertFalse(FieldValidators.isValidWithdrawalPwd("12345"))
        assertFalse(FieldValidators.isValidWithdrawalPwd("12a4"))
    }

    @Test
    fun idNumbersFollowTheCurrencysCountry() {
        assertTrue(FieldValidators.isValidRmbIdCode("11010519491231002X"))
        assertFalse(FieldValidators.isValidRmbIdCode("11010519491231002"))
        assertTrue(FieldValidators.isValidVndIdCode("123456789"))
        assertFalse(FieldValidators.isValidVndIdCode("1234567890"))
        assertTrue(FieldValidators.isValidKrwIdCode("900101-1234567"))
    }

    @Test
    fun contactFieldsAndUnfilledValues() {
        assertTrue(FieldValidators.isValidEmail("a.b@example.com"))
        assertFalse(FieldValidators.isValidEmail("a.b@example"))
        assertTrue(FieldValidators.isValidQQ("12345"))
        assertFalse(FieldValidators.isValidQQ("01234"))
        assertTrue(FieldValidators.isInvalid("null"))
        assertTrue(FieldValidators.isInvalid(" "))
        assertFalse(FieldValidators.isInvalid("100"))
        assertTrue(FieldValidators.matches("0xAbc123", "^[a-zA-Z0-9]+$"))
    }
}
