/*
 * Carries the help and information-page use cases for the help screen and holds no other state.
 */
package ru.torrodex.mobileapp.presentation.ui.profile

import androidx.lifecycle.ViewModel
import app.help.usecase.GetHelpUseCase
import pages.GetInformationPageUseCase

class HelpViewModel(
    val getHelpUseCase: GetHelpUseCase,
    val getInformationPageUseCase: GetInformationPageUseCase
) : ViewModel()
