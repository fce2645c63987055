/*
 * Runs a two-stage tutorial whose steps are the TutorialStage values, in their declared order:
 * setEnabled moves forward, show moves back, and showCurrentStep rebuilds the screen for whatever
 * step the navigator lands on. Stage one shows the code, and stage two, from START_STAGE_TWO on,
 * hides it. When the user crosses the stage boundary, the pins and learner game of the stage being
 * left are saved, so moving back and forth restores them instead of generating new ones. setup
 * must run first to load the step list, and hide resets pins, learner and position to the first
 * step. Every navigation ends by moving the navigator and then calling showCurrentStep.
 */
package app.onboarding.tutorial

import android.view.View
import app.analytics.StringResolver
import app.learner.coroutines.SecretCodeGame
import app.lock.password.PasscodeManager
import app.onboarding.tutorial.TutorialStage.*
import com.zalmenix.android.spylock.R

class TutorialStagePresenter: TutorialExtension() {
    /**
     * Stage-one pins saved by setEnabled when leaving END_STAGE_ONE. show() reads them at
     * START_STAGE_TWO, which works only because that step is reached through END_STAGE_ONE;
     * reading this lateinit before it is assigned throws.
     */
    lateinit var tutorialStageOneUserPinList: List<Int>
    /**
     * Stage-one game saved from copyGame() at END_STAGE_ONE and put back as the learner when the
     * user steps back from START_STAGE_TWO.
     */
    lateinit var tutorialStageOneLearnerInterface: SecretCodeGame
    /**
     * Assigned only in show() at START_STAGE_TWO, together with the nullable learner field below.
     * setEnabled reads it only after that field passes its null check, so the check also guards
     * this lateinit. hide() leaves this list set, but it becomes unreachable once the learner
     * field is null.
     */
    lateinit var tutorialStageTwoUserPinList: List<Int>
    /**
     * Nullable rather than lateinit because null is the signal that no stage-two state has been
     * saved: null at first, set by show(), cleared by hide().
     */
    var tutorialStageTwoLearnerInterface: SecretCodeGame? = null

    /**
     * Steps back one step. At START_STAGE_TWO it first saves the stage-two pins and game, then
     * restores the stage-one ones with the code visible, so END_STAGE_ONE reappears as it was
     * left. The step-specific work reads currentStep, so it has to run before moveToPrevious.
     */
    override fun show() {
        when (stepNavigator.currentStep) {
            START_STAGE_TWO -> {
                // toList() gives a separate list, so the setDigits call two lines below does not
                // change what is saved here.
                tutorialStageTwoUserPinList = digits.toList()
                tutorialStageTwoLearnerInterface = passwordViewModel.learner.copyGame()

                setDigits(tutorialStageOneUserPinList.toList())
                passwordViewModel.learner = tutorialStageOneLearnerInterface.copyGame()
                passwordViewModel.apply {
                    // Turns code display back on for stage one, reversing the codeVisible false
                    // that showCurrentStep sets at START_STAGE_TWO.
                    codeVisible.value = true
                    updateCodeItems()
                }
            }
            else -> {
                // Going back from one of these steps undoes the last update of the view
                val undoableStages = listOf(
                    EXPLAIN_TWO_DIGIT_PER_CLICK,
                    PREPARE_SECOND_DIGIT,
                    AWAITING_BUTTON_CLICK_4,
                    END_STAGE_ONE,
                    AWAITING_BUTTON_CLICK_2_BLIND,
                    AWAITING_BUTTON_CLICK_3_BLIND,
                    AWAITING_BUTTON_CLICK_4_BLIND,
                    END_STAGE_TWO
                )
                // The cast throws ClassCastException if currentStep is not a TutorialStage; setup
                // fills the navigator only with TutorialStage values. Steps outside this list go
                // back without any undo.
                if (undoableStages.contains(stepNavigator.currentStep as TutorialStage)) {
                    tutorialViewManager.undoLastUpdate()
                }
            }
        }
        // moveToPrevious runs before the redraw, so showCurrentStep builds the screen for the
        // earlier step.
        stepNavigator.moveToPrevious()
        showCurrentStep()
    }

    /**
     * Steps forward. state matters only on the eight button steps, where false plays a simulated
     * click and keeps the current step. END_STAGE_ONE swaps in the stage-two pins, and
     * END_STAGE_TWO closes the tutorial instead of advancing.
     */
    override fun setEnabled(state: Boolean) {
        when (stepNavigator.currentStep) {
            END_STAGE_ONE -> {
                // Saves the stage-one pins and game every time the user leaves END_STAGE_ONE, so
                // show() can restore the latest stage-one state from START_STAGE_TWO.
                tutorialStageOneUserPinList = digits.toList()
                tutorialStageOneLearnerInterface = passwordViewModel.learner.copyGame()

                // The stage-two fields are assigned only in show() when going back from
                // START_STAGE_TWO. This check separates a first pass, which gets fresh stage-two
                // pins and a new learner, from a return after going back, which restores the
                // earlier stage-two pins and game. hide() drops them, so a restart builds new ones.
                if (tutorialStageTwoLearnerInterface != null) {
                    setDigits(tutorialStageTwoUserPinList.toList())
                    // The saved game is passed through copyGame() again instead of being assigned
                    // directly, so the stored field is not the object the live learner holds.
                    passwordViewModel.learner = tutorialStageTwoLearnerInterface!!.copyGame()
                } else {
                    // generatePin receives TutorialDigits.digitPairs with the stage-one pin list
                    // appended as one more entry. createLearner then starts a new game after the
                    // new digits are set.
                    val newStageTwoPins = PasscodeManager.Companion
                        .generatePin(context,
                            TutorialDigits.digitPairs + listOf(tutorialStageOneUserPinList))
                    setDigits(newStageTwoPins)
                    passwordViewModel.createLearner()
                }
            }
            END_STAGE_TWO -> {
                // Sets closeRequested, and the return skips moveToNext and showCurrentStep, so the
                // navigator stays on END_STAGE_TWO.
                passwordViewModel.closeRequested.value = true
                return
            }
            else -> {
                val buttonTutorialStages = listOf(
                    AWAITING_BUTTON_CLICK_1,
                    AWAITING_BUTTON_CLICK_2,
                    AWAITING_BUTTON_CLICK_3,
                    AWAITING_BUTTON_CLICK_4,
                    AWAITING_BUTTON_CLICK_1_BLIND,
                    AWAITING_BUTTON_CLICK_2_BLIND,
                    AWAITING_BUTTON_CLICK_3_BLIND,
                    AWAITING_BUTTON_CLICK_4_BLIND
                )
                // Only these eight steps can simulate. On any other step, such as SHOW_CARD_CODE,
                // a false state still falls through to moveToNext.
                val shouldSimulateProgress =
                    buttonTutorialStages.contains(stepNavigator.currentStep as TutorialStage)
                // On a button step with state false, a simulated click is played instead of moving on
                if (shouldSimulateProgress && !state) {
                    // The buttons are hidden and disabled while the simulated click plays. The
                    // callback makes them visible again and highlights the button to press.
                    tutorialViewManager.buttonsVisible.value = false
                    passwordViewModel.apply {
                        disableButtons()
                    }
                    tutorialViewManager.simulateDigitClick {
                        tutorialViewManager.buttonsVisible.value = true
                        passwordViewModel.highlightButtonToPress()
                    }
                    // Returning here leaves the navigator on the same button step and skips the
                    // redraw.
                    return
                }
            }
        }
        // Reached from END_STAGE_ONE after the stage-two pins are chosen, from every non-button
        // step except END_STAGE_TWO, and from button steps when state is true.
        stepNavigator.moveToNext()
        showCurrentStep()
    }

    override fun setup() {
        stepNavigator.apply {
            // The tutorial follows the enum declaration order, so reordering TutorialStage
            // constants changes the flow and what moveToNext and moveToPrevious reach.
            listOfSteps = TutorialStage.values().toList()
            moveToFirst()
        }
    }

    override fun hide() {
        // This generates fresh tutorial digits and a new learner, forgets the saved stage two, then
        // returns to the first step.
        tutorialStageTwoLearnerInterface = null
        // Unlike the stage-two pins, these are generated from TutorialDigits.digitPairs alone.
        // Clearing the stage-two learner first makes the next pass through END_STAGE_ONE build new
        // stage-two pins.
        setDigits(PasscodeManager.Companion.generatePin(context, TutorialDigits.digitPairs))
        passwordViewModel.createLearner()
        stepNavigator.moveToFirst()
        showCurrentStep()
    }

    /**
     * Calls restart() on the view manager first, then configures only what the current step needs.
     * Most steps fill one text field (digitText, cardText, statusText or instructionText) from a
     * string resource, replacing [CODE] with digitsToPin(digits) and [DIGIT] with a single digit,
     * and then make that field visible.
     */
    private fun showCurrentStep() {
        tutorialViewManager.restart()
        when (stepNavigator.currentStep as TutorialStage) {
            START_STAGE_ONE -> {
                tutorialViewManager.apply {
                    passwordViewModel.apply {
                        codeVisible.value = true
                        updateCodeItems()
                    }
                    tutorialViewManager.apply {
                        initialiseDigitCards()
                        setupButtons()
                        // The previous button is hidden on the first step, as the list has nothing
                        // before it.
                        previousButtonVisibility.value = View.INVISIBLE
                    }

                    passwordViewModel.hideGrids()
                    passwordViewModel.disableButtons()

                    tutorialViewManager.apply {
                        // digits[0] needs at least one digit. With digits [4, 7], [DIGIT] becomes
                        // "4", and [CODE] becomes whatever digitsToPin returns for those digits.
                        digitText.value = StringResolver
                            .resolve(
                                context = context,
                                resource = R.string
                                    .spylock_password_tutorial_card_text_tutorial_code)
                            .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                            .replace("[DIGIT]", digits[0].toString())

                        digitVisibility.value = View.VISIBLE
                    }
                }
            }
            SHOW_CARD_CODE -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    setupButtons()

                    passwordViewModel.apply {
                        hideGrids()

                        // 0 is the value of View.VISIBLE, so the code grid is shown again after
                        // hideGrids().
                        codeGridVisibility.value = 0
                        disableButtons()
                    }

                    cardText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_card_text_code_location)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace(
                            "[DIGIT]",
                            digits[0].toString()
                        )

                    cardVisibility.value = View.VISIBLE
                }
            }
            SHOW_CARD_DIGIT -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    setupButtons()

                    passwordViewModel.apply {
                        hideGrids()

                        codeGridVisibility.value = 0

                        // This step shows the digit grid as well as the code grid.
                        digitGridVisibility.value = View.VISIBLE
                        disableButtons()
                    }

                    statusText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string.spylock_password_tutorial_card_text_digit_location)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString())

                    statusVisibility.value = View.VISIBLE
                }
            }
            SHOW_CARD_BUTTON -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    setupButtons()

                    passwordViewModel.disableButtons()

                    // The pointer is shown together with the instruction text on this step.
                    pointerVisibility.value = View.VISIBLE

                    instructionText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_card_text_button_location)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString())

                    instructionVisibility.value = View.VISIBLE
                }
            }
            PREPARE_FIRST_DIGIT -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    setupButtons()

                    passwordViewModel.disableButtons()

                    // Clears firstClickPending before updateUi() so the refresh runs with no first
                    // click waiting.
                    firstClickPending = false
                    updateUi()

                    instructionText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_prepare_first_digit)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString())

                    instructionVisibility.value = View.VISIBLE
                }
            }
            AWAITING_BUTTON_CLICK_1 -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    resetButtonLabels()
                    // The instruction resource is assigned before resetAndUpdate(), so any use of
                    // it during that call sees this step's string. The three other awaiting steps
                    // that use resetAndUpdate() follow the same pattern.
                    instructionResId = R.string
                        .spylock_password_tutorial_awaiting_button_click_1
                    resetAndUpdate()
                }
            }
            EXPLAIN_TWO_DIGIT_PER_CLICK -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    setupButtons()

                    passwordViewModel.apply {
                        hideGrids()

                        codeGridVisibility.value = 0
                        disableButtons()
                    }

                    firstClickPending = false
                    updateUi()

                    cardText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_explain_two_click_per_digit)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString())

                    cardVisibility.value = View.VISIBLE
                }
            }
            AWAITING_BUTTON_CLICK_2 -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string
                        .spylock_password_tutorial_awaiting_button_click_2
                    resetAndUpdate()
                }
            }
            PREPARE_SECOND_DIGIT -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    setupButtons()

                    passwordViewModel.apply {
                        hideGrids()

                        codeGridVisibility.value = 0
                        disableButtons()
                    }

                    firstClickPending = false
                    updateUi()

                    cardText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_prepare_second_digit)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[1].toString())

                    cardVisibility.value = View.VISIBLE
                }
            }
            AWAITING_BUTTON_CLICK_3 -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string
                        .spylock_password_tutorial_awaiting_button_click_3
                    resetAndUpdate()
                }
            }
            AWAITING_BUTTON_CLICK_4 -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string
                        .spylock_password_tutorial_awaiting_button_click_4
                    // Clears all three pending-click flags before updateUi(), where the steps
                    // before it call resetAndUpdate().
                    secondClickPending = false
                    firstClickPending = false
                    thirdClickPending = false
                    updateUi()
                }
            }
            END_STAGE_ONE -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    setupButtons()

                    passwordViewModel.apply {
                        hideGrids()

                        codeGridVisibility.value = 0
                        disableButtons()
                    }

                    cardText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_confirm_second_digit)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace(
                            "[DIGIT]",
                            digits[0].toString()
                        )

                    cardVisibility.value = View.VISIBLE
                }
            }
            START_STAGE_TWO -> {
                passwordViewModel.apply {
                    // Hides the code for stage two. Going back through show() turns it on again.
                    codeVisible.value = false
                    updateCodeItems()
                }
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    setupButtons()

                    passwordViewModel.apply {
                        hideGrids()
                        codeGridVisibility.value = 0

                        disableButtons()
                    }

                    cardText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_prepare_blind)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace(
                            "[DIGIT]",
                            digits[0].toString()
                        )

                    cardVisibility.value = View.VISIBLE
                }
            }
            AWAITING_BUTTON_CLICK_1_BLIND -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_1_blind
                    resetAndUpdate()
                }
            }
            AWAITING_BUTTON_CLICK_2_BLIND -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_2_blind
                    // Like AWAITING_BUTTON_CLICK_4, this step clears all three flags before
                    // updateUi().
                    secondClickPending = false
                    firstClickPending = false
                    thirdClickPending = false
                    updateUi()
                }
            }
            AWAITING_BUTTON_CLICK_3_BLIND -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_3_blind
                    // This step and AWAITING_BUTTON_CLICK_4_BLIND clear only the first and third
                    // flags, leaving secondClickPending as it was.
                    firstClickPending = false
                    thirdClickPending = false
                    updateUi()
                }
            }
            AWAITING_BUTTON_CLICK_4_BLIND -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    resetButtonLabels()
                    instructionResId = R.string.spylock_password_tutorial_awaiting_button_click_4_blind
                    firstClickPending = false
                    thirdClickPending = false
                    updateUi()
                }
            }
            END_STAGE_TWO -> {
                tutorialViewManager.apply {
                    initialiseDigitCards()
                    setupButtons()

                    passwordViewModel.apply {
                        hideGrids()

                        codeGridVisibility.value = 0
                        disableButtons()

                        // The footer is shown only on this final step.
                        footerVisibility.value = View.VISIBLE
                    }

                    cardText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_in_app_end)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString())

                    cardVisibility.value = View.VISIBLE

                    // Sets the previous-button text back to its default resource.
                    previousButtonText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_previous_button_text_default)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString())

                    // The next button gets its end text here; pressing forward on this step goes
                    // through setEnabled, which sets closeRequested instead of advancing.
                    nextButtonText.value = StringResolver
                        .resolve(
                            context = context,
                            resource = R.string
                                .spylock_password_tutorial_in_app_next_button_text_on_end)
                        .replace("[CODE]", PasscodeManager.Companion.digitsToPin(digits).toString())
                        .replace("[DIGIT]", digits[0].toString())
                }
            }
        }
    }
}
