/*
 * Scores a password from 0 to 100 and checks it against length, character-class, reuse and list
 * rules, keeping the outcome in read-only flags and a level. validate first takes
 * calculateStrength's score to set level, then runs the rule checks, which can lower level to 0 or
 * 1. calculateStrength adds points for length and character mix and uses extractSequence to
 * subtract for directly repeated pieces. Flags that a validate call does not touch keep their
 * values from the previous call or reset.
 */
package app.model

class PasswordValidator {
    var upperMissing = true
        private set
    var lowerMissing = true
        private set
    var digitMissing = true
        private set
    var sameAsOld = true
        private set
    var lengthInvalid = true
        private set
    var specialMissing = true
        private set
    /**
     * validate always replaces -1: 1 below 34, 2 for 34 to 67, 3 for 68 and up, then 0 for input
     * under six characters and 1 for a listed password, the later rule winning.
     */
    var level = -1
        private set
    /**
     * Sets every flag to false, unlike their initial true, and level back to -1.
     */
    fun reset() {
        lengthInvalid = false
        upperMissing = false
        lowerMissing = false
        digitMissing = false
        sameAsOld = false
        specialMissing = false
        level = -1
    }

    fun calculateStrength(password: String): Int {
        var n = 0
        //密碼長度加分           +4*(pwd.length)
        n += (4 * password.length)
        //相鄰重複片段(長度1~4)扣分
        n += (extractSequence(1, password).length - password.length)
        n += (extractSequence(2, password).length - password.length)
        n += (extractSequence(3, password).length - password.length)
        n += (extractSequence(4, password).length - password.length)

        //3個數字     +5
        if (password.matches(".*[0-9].*[0-9].*[0-9].*".toRegex())) {
            n += 5
        }
        //2個符號     +5
        if (password.matches(".*[!,@,#,\$,%,^,&,*,?,_,~].*[!,@,#,\$,%,^,&,*,?,_,~].*".toRegex())){
            n += 5
        }
        //Upper Lower字母 +10
        if (password.matches("(.*[a-z].*[A-Z].*)|(.*[A-Z].*[a-z].*)".toRegex())) {
            n += 10
        }

        //字母、數字    +15
        if (password.matches(".*[a-zA-Z].*".toRegex()) && password.matches(".*[0-9].*".toRegex())) {
            n += 15
        }
        //符號、數字    +15
        if (password.matches(".*[!,@,#,\$,%,^,&,*,?,_,~].*".toRegex()) && password.matches(".*[0-9].*".toRegex())) {
            n += 15
        }
        //符號、字母    +15
        if (password.matches(".*[!,@,#,\$,%,^,&,*,?,_,~].*".toRegex()) && password.matches(".*[a-zA-Z].*".toRegex())) {
            n += 15
        }
        //只有英數字或只有數字       -10
        if (password.matches("^\\w+$".toRegex()) || password.matches("^[0-9]+$".toRegex())) {
            n -= 10
        }
        // Any password that isn't 6 to 12 ASCII letters and digits with an uppercase letter, a
        // lowercase letter and a digit ends at 10, whatever it scored.
        if (!password.matches("(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[a-zA-Z0-9]{6,12}".toRegex())) {
            n = 10
        }

        n = if (n < 0) 0 else n
        // "Abc123" traces as 24 for length, +5 for three digits, +10 for both cases, +15 for
        // letters and digits, -10 for word characters only, giving 44, which validate reads as
        // level 2.
        return if (n > 100) 100 else n
    }

    /***
     * Copies [searchFor], dropping the first copy wherever a piece of [forward] characters is directly repeated.
     */
    fun extractSequence(forward: Int, searchFor: String): String {
        val length = searchFor.length
        var start = 0
        var step = 0
        var notEqual: Boolean
        var result = ""
        for (j in 0..length) {
            if (start >= searchFor.length) {
                break
            }
            if (start <= j) {
                // With forward 0 or below, every position counts as a repeat, so nothing is
                // appended and the result is empty.
                if (forward >= 0) {
                    notEqual = true
                    step = 0
                    while (step < forward) {
                        if (j + step + forward >= searchFor.length) {
                            break
                        }
                        // notEqual stays true only while each character in the piece equals the
                        // one forward places later.
                        if (notEqual && searchFor[j + step] == searchFor.getOrNull(j + step + forward)) {
                            notEqual = true
                        } else {
                            notEqual = false
                        }
                        ++step
                    }
                } else {
                    notEqual = true
                }
                // A piece cut short by the string's end never counts as a repeat, so its first
                // character is kept.
                if (step < forward) {
                    notEqual = false
                }
                if (notEqual) {
                    // Skips the first copy: after the increment, start is j + forward, so
                    // positions j to j + forward - 1 are dropped and the next piece begins at the
                    // second copy.
                    start = j + forward - 1
                } else {
                    result += searchFor.getOrNull(j) ?: ""
                }
                ++start
            }
        }
        return result
    }

    fun validate(input: String, inputOldPassword: String, depositPass: Boolean? = false): Boolean {
        level = -1
        var success = true
        var punishOfJapanese = listOf(
            "qwe123",
            "a123456",
            "123456",
            "a123123",
            "qaz123",
            "asd123",
            "abc123",
            "123456a",
            "aa123123",
            "123qwe",
            "qq123456",
            "zxc123",
            "aa123456",
            "a12345",
            "asdewq123",
            "qq123123",
            "abc456",
            "q123456",
            "123123a",
            "aa112233"
        )
        val mStrengthLevel = calculateStrength(input)
        if (mStrengthLevel < 34) {
            level = 1
            success = false
        }
        if (mStrengthLevel in 34..67) level = 2
        if (mStrengthLevel >= 68) level = 3

        // Input shorter than six characters fails and forces level 0 over the strength level.
        if (!Regex(".{6,12}").containsMatchIn(input)) {
            lengthInvalid = true
            level = 0
            success = false
        } else lengthInvalid = false

        // With depositPass true, only lowercase and digit are checked and upperMissing keeps its
        // old value; false or null runs all three checks.
        if(depositPass == true) {
            if (!Regex("[a-z]").containsMatchIn(input)) {
                lowerMissing = true
                success = false
            } else lowerMissing = false

            if (!Regex("[0-9]").containsMatchIn(input)) {
                digitMissing = true
                success = false
            } else digitMissing = false
        }else {
            if (!Regex("[A-Z]").containsMatchIn(input)) {
                upperMissing = true
                success = false
            } else upperMissing = false
            if (!Regex("[a-z]").containsMatchIn(input)) {
                lowerMissing = true
                success = false
            } else lowerMissing = false
            if (!Regex("[0-9]").containsMatchIn(input)) {
                digitMissing = true
                success = false
            } else digitMissing = false
        }
        if (input == inputOldPassword) {
            if (inputOldPassword.isNotEmpty()) {
                sameAsOld = false
                success = false
            }
        } else sameAsOld = true
        val allowChar = Regex("[^a-zA-Z0-9]").replace(input, "")
        // input differs from the stripped copy whenever it holds anything besides ASCII letters
        // and digits, and such input fails.
        if(!input.equals(allowChar.trim())){
            specialMissing = false
            success = false
        }else specialMissing = true

        // Listed passwords fail with level 1 whatever they scored; input is lowercased first, so
        // case is ignored.
        if (punishOfJapanese.any { it == input.lowercase() }) {
            success = false
            level = 1
        }

        return success
    }
}
