package com.sellalio.app.special007.http.resp;
