package com.example.lib_base.view_model

import androidx.lifecycle.ViewModel

/**
 * Base of the app's ViewModels. It must keep a public no-arg constructor, because the MVVM base
 * activities create their ViewModel with ViewModelProvider.NewInstanceFactory.
 */
open class BaseViewModel : ViewModel()
